/*
 * Graph adapter with chart type scatter, the same type ScatterPlotAdapter uses.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class MDScatterPlotAdapter extends AbstractGraphAdapter {
    public MDScatterPlotAdapter() {
        super("scatter");
    }
}
