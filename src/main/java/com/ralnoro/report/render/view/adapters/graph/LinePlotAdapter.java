/*
 * Graph adapter drawing its chart with the BaseGraph type lineplot.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class LinePlotAdapter extends AbstractGraphAdapter {
    public LinePlotAdapter() {
        super("lineplot");
    }
}
