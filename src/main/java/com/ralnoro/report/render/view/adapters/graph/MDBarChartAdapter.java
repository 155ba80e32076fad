/*
 * Graph adapter with chart type bar, the same type BarChartAdapter uses.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class MDBarChartAdapter extends AbstractGraphAdapter {
    public MDBarChartAdapter() {
        super("bar");
    }
}
