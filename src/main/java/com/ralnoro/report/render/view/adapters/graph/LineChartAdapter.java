/*
 * Graph adapter drawing its chart with the BaseGraph type line.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class LineChartAdapter extends AbstractGraphAdapter {
    public LineChartAdapter() {
        super("line");
    }
}
