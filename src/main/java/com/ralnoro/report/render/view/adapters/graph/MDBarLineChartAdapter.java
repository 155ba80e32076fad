/*
 * Graph adapter with chart type barline, the same type BarLineChartAdapter uses.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class MDBarLineChartAdapter extends AbstractGraphAdapter {
    public MDBarLineChartAdapter() {
        super("barline");
    }
}
