/*
 * Graph adapter with chart type line, the same type LineChartAdapter uses.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class MDLineChartAdapter extends AbstractGraphAdapter {
    public MDLineChartAdapter() {
        super("line");
    }
}
