/*
 * Graph adapter drawing its chart with the BaseGraph type bar.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class BarChartAdapter extends AbstractGraphAdapter {
    public BarChartAdapter() {
        super("bar");
    }
}
