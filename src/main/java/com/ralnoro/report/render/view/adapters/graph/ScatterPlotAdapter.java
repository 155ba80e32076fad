/*
 * Graph adapter drawing its chart with the BaseGraph type scatter.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class ScatterPlotAdapter extends AbstractGraphAdapter {
    public ScatterPlotAdapter() {
        super("scatter");
    }
}
