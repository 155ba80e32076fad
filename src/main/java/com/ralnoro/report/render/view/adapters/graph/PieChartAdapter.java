/*
 * Graph adapter drawing its chart with the BaseGraph type pie.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class PieChartAdapter extends AbstractGraphAdapter {
    public PieChartAdapter() {
        super("pie");
    }
}
