/*
 * Maps a graph view element to the adapter that renders it, choosing first by the graph's data
 * type and then by its numeric chart type. Data types 1, 2 and 4 get the plain adapters, and data
 * types 3 and 5 get the MD-prefixed adapters. The adapter is returned as a plain Object for the
 * caller to cast. A MetadataException raised while reading the data type is rewrapped as a
 * ReportRenderException with a localized message.
 */
package com.ralnoro.report.render.offline.adapters;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.report.models.ViewElement;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.report.render.factory.AbstractAdapterFactory;
import com.ralnoro.report.render.view.adapters.graph.BarChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.BarLineChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.LineChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.LinePlotAdapter;
import com.ralnoro.report.render.view.adapters.graph.MDBarChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.MDBarLineChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.MDESRIMapAdapter;
import com.ralnoro.report.render.view.adapters.graph.MDLineChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.MDLinePlotAdapter;
import com.ralnoro.report.render.view.adapters.graph.MDPieChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.MDScatterPlotAdapter;
import com.ralnoro.report.render.view.adapters.graph.MDTileChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.MDWaterfallChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.PieChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.RadarChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.ScatterPlotAdapter;
import com.ralnoro.report.render.view.adapters.graph.TileChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.WaterfallChartAdapter;

public class GraphAdapterFactory extends AbstractAdapterFactory
{
  public Object createAdapter(ViewElement visualElement)
    throws ReportRenderException
  {
    Object adapter = null;
    // The cast requires that only Graph elements reach this factory; any other ViewElement raises
    // ClassCastException.
    Graph graph = (Graph)visualElement;
    int chartType = graph.getChartType();
    try
    {
      // A data type outside 1 to 5, or a chart type not listed in the chosen branch, leaves
      // adapter null, so the caller gets null rather than an exception.
      switch (getDataType(graph))
      {
      case 1:
      case 2:
      case 4:
        // This branch has no case for chart type 13, so, for example, data type 1 with chart type
        // 13 returns null.
        if (chartType == 1)
          adapter = new BarChartAdapter();
        else if (chartType == 2)
          adapter = new PieChartAdapter();
        else if (chartType == 3)
          adapter = new LineChartAdapter();
        else if (chartType == 7)
          adapter = new LinePlotAdapter();
        else if (chartType == 4)
          adapter = new ScatterPlotAdapter();
        else if (chartType == 5)
          adapter = new BarLineChartAdapter();
        else if (chartType == 9)
          adapter = new RadarChartAdapter();
        else if (chartType == 11)
          adapter = new WaterfallChartAdapter();
        else if (chartType == 12)
          adapter = new TileChartAdapter();
        break;
      case 3:
      case 5:
        if (chartType == 1)
          adapter = new MDBarChartAdapter();
        else if (chartType == 2)
          adapter = new MDPieChartAdapter();
        else if (chartType == 3)
          adapter = new MDLineChartAdapter();
        else if (chartType == 7)
          adapter = new MDLinePlotAdapter();
        else if (chartType == 4)
          adapter = new MDScatterPlotAdapter();
        else if (chartType == 5)
          adapter = new MDBarLineChartAdapter();
        else if (chartType == 11)
          adapter = new MDWaterfallChartAdapter();
        else if (chartType == 13)
        {
          // This is the only adapter configured after construction: image actions are switched off
          // on it before it is returned.
          adapter = new MDESRIMapAdapter();
          ((MDESRIMapAdapter)adapter).setImageActionsActivated(false);
        }
        else if (chartType == 12)
          adapter = new MDTileChartAdapter();
        break;
      }
    }
    catch (MetadataException e)
    {
      String excString = RB.getStringResource("offline.GraphAdapterFactory.createAdapter.MetadataException.txt");
      throw new ReportRenderException(e, excString);
    }
    return adapter;
  }
}
