/*
 * Graph adapter with chart type lineplot, the same type LinePlotAdapter uses.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class MDLinePlotAdapter extends AbstractGraphAdapter {
    public MDLinePlotAdapter() {
        super("lineplot");
    }
}
