/*
 * Graph adapter with chart type pie, the same type PieChartAdapter uses.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class MDPieChartAdapter extends AbstractGraphAdapter {
    public MDPieChartAdapter() {
        super("pie");
    }
}
