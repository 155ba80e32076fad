/*
 * Checks how DefaultDataUtil turns query filters into readable text using data item labels, and
 * how it derives a drill-state string from an OLAP result run against an in-memory H2 table. The
 * item helper adds items to a BusinessQuery. The filters helper puts the query inside an IQData on
 * a Graph, so that the role provider factory can be given a visual element. The drill-state helper
 * builds the table, runs the query through QueryExecutor and closes the connection in every case.
 */
package com.ralnoro.report.render.data;

import com.ralnoro.iquery.execution2.QueryExecutor;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.QueryFilter;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import org.junit.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;

public class DefaultDataUtilTest {
  private final DataUtil _util = new DefaultDataUtil();

  private static DataItem item(BusinessQuery q, String id, String label, String expression, String hierarchy) {
    DataItem item = new DataItem();
    item.setId(id);
    item.setResultSetID(id);
    item.setLabel(label);
    item.setExpression(expression);
    item.setHierarchy(hierarchy);
    // Only expressions starting with "SUM(" are made aggregates; the other items keep the default
    // usage.
    if (expression.startsWith("SUM("))
      item.setUsage(DataItemActionType.USAGE_AGGREGATE);
    q.getDataItems().add(item);
    return item;
  }

  private static List filters(BusinessQuery q) throws Exception {
    Graph graph = new Graph();
    IQData data = new IQData();
    data.getBusinessQueries().add(q);
    graph.setData(data);
    // A fixed locale makes the produced filter text comparable with literal strings.
    return new DefaultDataUtil().extractFilters(
        new DefaultDataItemRoleProviderFactory().newDataItemRoleProvider(graph), q, Locale.ENGLISH);
  }

  @Test
  public void filtersReadWithItemLabels() throws Exception {
    BusinessQuery q = new BusinessQuery();
    item(q, "r", "Region", "REGION", null);
    item(q, "a", "Sales", "SUM(AMOUNT)", null);
    q.getFilters().add(new QueryFilter("r", "=", "East"));
    q.getFilters().add(new QueryFilter("a", ">", "10"));
    // Each filter is rendered as item label, operator and value: item id "r" shows as "Region" and
    // "a" as "Sales".
    assertEquals(Arrays.asList(new String[] { "Region = East", "Sales > 10" }), filters(q));
  }

  @Test
  public void noFilter() throws Exception {
    BusinessQuery q = new BusinessQuery();
    item(q, "r", "Region", "REGION", null);
    assertTrue(filters(q).isEmpty());
    assertNotNull(_util.getNoFilterText(Locale.ENGLISH));
    assertNotNull(_util.getFiltersTitle(Locale.ENGLISH));
  }

  private static String drillState(boolean drilled) throws Exception {
    // Each flag value gets its own in-memory database name, so the drilled and undrilled runs
    // never share a SALES table.
    Connection c = DriverManager.getConnection("jdbc:h2:mem:drill" + drilled);
    c.createStatement().execute("CREATE TABLE SALES(YR INT, QTR VARCHAR(2), AMOUNT INT)");
    c.createStatement().execute("INSERT INTO SALES VALUES (2004,'Q1',1),(2004,'Q2',2),(2005,'Q1',3)");
    BusinessQuery q = new BusinessQuery();
    q.setSource("SALES");
    q.setOLAP(true);
    // Year and Quarter share the hierarchy "Time". In the drilled case, Year is taken out of the
    // result and a filter Year = 2004 is added; the expected drill state "Time > 2004" names the
    // hierarchy and the value drilled into.
    item(q, "y", "Year", "YR", "Time").setResultItem(!drilled);
    item(q, "q", "Quarter", "QTR", "Time");
    item(q, "a", "Amount", "SUM(AMOUNT)", null);
    if (drilled)
      q.getFilters().add(new QueryFilter("y", "=", "2004"));
    try {
      return new DefaultDataUtil().createDrillState(
          (OLAPDataSetInterface) QueryExecutor.execute(c, q, null).getResultSet());
    } finally {
      c.close();
    }
  }

  @Test
  public void drillStateOfDrilledResult() throws Exception {
    assertEquals("Time > 2004", drillState(true));
  }

  @Test
  public void undrilledResultHasNoDrillState() throws Exception {
    // Without a filter on the hierarchy and with Year still a result item, there is no drill
    // state, so null is expected.
    assertNull(drillState(false));
  }
}
