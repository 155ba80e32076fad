/*
 * Graph adapter drawing its chart with the BaseGraph type tile.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class TileChartAdapter extends AbstractGraphAdapter {
    public TileChartAdapter() {
        super("tile");
    }
}
