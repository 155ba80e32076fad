/*
 * Graph adapter drawing its chart with the BaseGraph type radar.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class RadarChartAdapter extends AbstractGraphAdapter {
    public RadarChartAdapter() {
        super("radar");
    }
}
