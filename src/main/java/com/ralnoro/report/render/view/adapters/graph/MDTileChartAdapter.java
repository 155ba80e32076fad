/*
 * Graph adapter with chart type tile, the same type TileChartAdapter uses.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class MDTileChartAdapter extends AbstractGraphAdapter {
    public MDTileChartAdapter() {
        super("tile");
    }
}
