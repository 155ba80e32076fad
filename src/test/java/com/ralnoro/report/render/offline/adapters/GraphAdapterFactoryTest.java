/*
 * Checks that GraphAdapterFactory and AdapterUtils compute the same data type number for a graph,
 * and that the factory picks the adapter class from that number and the chart type. The graph
 * helper attaches IQData only when a data type is given, and adds a business query only when an
 * OLAP flag is given.
 */
package com.ralnoro.report.render.offline.adapters;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.render.util.AdapterUtils;
import com.ralnoro.report.render.view.adapters.graph.BarChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.LineChartAdapter;
import com.ralnoro.report.render.view.adapters.graph.MDLineChartAdapter;
import org.junit.Test;

import static org.junit.Assert.*;

public class GraphAdapterFactoryTest {
  private static Graph graph(String dataType, Boolean olapQuery, int chartType) {
    Graph graph = new Graph();
    graph.setChartType(chartType);
    if (dataType != null) {
      IQData data = new IQData();
      data.setDataType(dataType);
      if (olapQuery != null) {
        BusinessQuery q = new BusinessQuery();
        q.setOLAP(olapQuery.booleanValue());
        data.getBusinessQueries().add(q);
      }
      graph.setData(data);
    }
    return graph;
  }

  private static void check(int dataType, Class adapter, Graph graph) throws Exception {
    GraphAdapterFactory factory = new GraphAdapterFactory();
    assertEquals(dataType, factory.getDataType(graph));
    assertEquals(dataType, new AdapterUtils().getDataType(graph));
    Object picked = factory.createAdapter(graph);
    // When the factory returns no adapter, the picked class is null and is compared against an
    // expected null.
    assertEquals(adapter, picked == null ? null : picked.getClass());
  }

  @Test
  public void dataTypeRulePicksAdapter() throws Exception {
    // "2D" data with a non-OLAP query gives type 1. "MD" gives 3 with an OLAP query and 4 without
    // one. The embedded types need no query and give 2 and 5. No data, or "2D" without a query,
    // gives -1 and no adapter.
    check(1, BarChartAdapter.class, graph("2D", Boolean.FALSE, 1));
    check(3, MDLineChartAdapter.class, graph("MD", Boolean.TRUE, 3));
    check(4, LineChartAdapter.class, graph("MD", Boolean.FALSE, 3));
    check(2, LineChartAdapter.class, graph("2DEmbedded", null, 3));
    check(5, MDLineChartAdapter.class, graph("MDEmbedded", null, 3));
    check(-1, null, graph(null, null, 1));
    check(-1, null, graph("2D", null, 1));
    // radar has no MD adapter
    check(3, null, graph("MD", Boolean.TRUE, 9));
  }
}
