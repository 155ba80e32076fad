/*
 * Graph adapter drawing its chart with the BaseGraph type waterfall.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class WaterfallChartAdapter extends AbstractGraphAdapter {
    public WaterfallChartAdapter() {
        super("waterfall");
    }
}
