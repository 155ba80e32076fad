/*
 * Graph adapter drawing its chart with the BaseGraph type barline.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class BarLineChartAdapter extends AbstractGraphAdapter {
    public BarLineChartAdapter() {
        super("barline");
    }
}
