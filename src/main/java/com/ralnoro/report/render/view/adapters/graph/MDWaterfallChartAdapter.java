/*
 * Graph adapter with chart type waterfall, the same type WaterfallChartAdapter uses.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class MDWaterfallChartAdapter extends AbstractGraphAdapter {
    public MDWaterfallChartAdapter() {
        super("waterfall");
    }
}
