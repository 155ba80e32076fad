/*
 * Tests LiveReportModel against an in-memory SALES table, queried by region and product with
 * summed amounts. setUp builds a report with one plain section and two by-group sections. The
 * pages helper walks every page of a section and every flattened row and level, collecting the ids
 * the model reports. The tests check page enumeration and ids, the restriction of a query to the
 * current page and flattened row, and the level counts from AdapterUtils.
 */
package com.ralnoro.host;

import static org.junit.Assert.assertEquals;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.QueryFilter;
import com.ralnoro.report.models.ByGroupSection;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.table.Table;
import com.ralnoro.report.render.models.navigation.PageLocatorInterface;
import com.ralnoro.report.render.models.navigation.PageNavigationInterface;
import com.ralnoro.report.render.models.navigation.SimplePageLocator;
import com.ralnoro.report.render.util.AdapterUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class LiveReportModelTest {
  private SASReport _report = new SASReport();
  private IQData _data = new IQData();
  private LiveReportModel _model;
  private Table _outer = new Table(), _inner = new Table(), _flat = new Table();

  @Before
  public void setUp() throws Exception {
    // An unnamed H2 in-memory database is private to this connection, so each setUp starts from an
    // empty store.
    Connection c = DriverManager.getConnection("jdbc:h2:mem:");
    c.createStatement().execute("CREATE TABLE SALES(REGION VARCHAR(9), PRODUCT VARCHAR(9), AMOUNT INT);"
        + "INSERT INTO SALES VALUES ('West','B',7),('East','A',10),('North','A',5),('East','B',20),('West','B',3),('North','C',1)");
    BusinessQuery q = new BusinessQuery();
    q.setSource("SALES");
    q.getDataItems().add(item("r", "REGION", DataItemActionType.USAGE_GROUP));
    q.getDataItems().add(item("p", "PRODUCT", DataItemActionType.USAGE_GROUP));
    q.getDataItems().add(item("a", "SUM(AMOUNT)", DataItemActionType.USAGE_AGGREGATE));
    // The filter drops North/C, the only C row, so the sums become East A 10, East B 20, North A 5
    // and West B 10.
    q.getFilters().add(new QueryFilter("p", "<>", "C"));
    _data.setName("q");
    _data.getBusinessQueries().add(q);
    _report.getData().getIQDataList().add(_data);
    // The plain section comes first, so the two by-group sections get section indexes 1 and 2.
    _report.getView().getSections().add(new Section());
    // section 1: pages by region, flattened by product; section 2: flattened by region, then product
    ByGroupSection byRegion = byGroup("after", "r", _outer), byProduct = byGroup("no", "p", _inner);
    byRegion.getSections().add(byProduct);
    // The outer flattened section gets no table; only the inner one holds _flat.
    ByGroupSection flatRegion = byGroup("no", "r", null), flatProduct = byGroup("no", "p", _flat);
    flatRegion.getSections().add(flatProduct);
    _report.getView().getSections().add(byRegion);
    _report.getView().getSections().add(flatRegion);
    _model = new LiveReportModel(_report, c);
  }

  /**
   * Each result set id is the upper-cased id, so r becomes R.
   */
  private DataItem item(String id, String expression, DataItemActionType usage) {
    DataItem item = new DataItem();
    item.setId(id);
    item.setResultSetID(id.toUpperCase());
    item.setExpression(expression);
    item.setUsage(usage);
    return item;
  }

  /**
   * Every section reads the shared _data and, when a table is given, takes it into its body.
   */
  private ByGroupSection byGroup(String breakValue, String item, Table table) {
    ByGroupSection section = new ByGroupSection();
    section.setBreak(breakValue);
    section.setData(_data);
    section.getByGroupItems().add(item);
    if (table != null) section.getBody().getVisualElements().add(table);
    return section;
  }

  /** Per page: "<id 0>:" then per flattened row the ids of its levels and the values. */
  private String pages(int section) throws Exception {
    PageNavigationInterface navigation = _model.getPageNavigationInterface(section);
    List result = new ArrayList();
    for (int i = 0; i < navigation.getPageCount(); i++) {
      PageLocatorInterface locator = navigation.getPageLocatorInterface(i);
      _model.setPageLocator(locator);
      // The page id at level 0, such as 2 for the third page.
      String page = _model.getCurrentId(0) + ":";
      SimplePageLocator[][] rows = _model.getFlattenedByGroupPageLoocators();
      for (int row = 0; row < rows.length; row++) {
        for (int level = 0; level < rows[row].length; level++) {
          // The flattened locator must be set before getCurrentId reads that level, because the id
          // names the page, row and level, as in 0_1_1.
          _model.setFlattenedByGroup(rows[row][level]);
          page += " " + _model.getCurrentId(level + 1) + "=" + rows[row][level].getValues()[0];
        }
      }
      result.add(page);
    }
    return result.toString();
  }

  @Test
  public void enumeratesPagesAndFlattenedRowsWithTheirIds() throws Exception {
    assertEquals(3, _model.getSectionNavigationInterface().getSectionCount());
    // The plain section has no by-groups, so it has one page and no flattened rows.
    assertEquals("[0:]", pages(0));
    // Region pages come in the order East, North, West, each listing its products; 0_1_1 means
    // page 0, row 1, level 1, which is B.
    assertEquals("[0: 0_0_1=A 0_1_1=B, 1: 1_0_1=A, 2: 2_0_1=B]", pages(1));
    // Both levels are flattened, so there is one page with four region and product rows, each
    // carrying a level 1 and a level 2 id.
    assertEquals("[0: 0_0_1=East 0_0_2=A 0_1_1=East 0_1_2=B 0_2_1=North 0_2_2=A 0_3_1=West 0_3_2=B]", pages(2));
  }

  @Test
  public void restrictsAQueryToThePageAndTheFlattenedRow() throws Exception {
    BusinessQuery q = _data.getBusinessQuery(0);
    PageNavigationInterface navigation = _model.getPageNavigationInterface(1);
    // Page 2 of section 1 is West, so only West/B remains, summing 7 and 3.
    _model.setPageLocator(navigation.getPageLocatorInterface(2));
    assertEquals("[West/B/10.0]", rows(_model.retrieveModelWithDataAsSpecified(q).getResultSet()));
    _model.setPageLocator(navigation.getPageLocatorInterface(0));
    // Page 0 is East, and row 1 at level 0 is product B, so East/B is left with 20.
    _model.setFlattenedByGroup(_model.getFlattenedByGroupPageLoocators()[1][0]);
    assertEquals("[East/B/20.0]", rows(_model.retrieveModelWithDataAsSpecified(q).getResultSet()));
    // a query that does not read REGION is restricted on PRODUCT alone
    BusinessQuery byProduct = new BusinessQuery();
    byProduct.setSource("SALES");
    byProduct.getDataItems().add(item("p", "PRODUCT", DataItemActionType.USAGE_GROUP));
    byProduct.getDataItems().add(item("a", "SUM(AMOUNT)", DataItemActionType.USAGE_AGGREGATE));
    ResultSet rs = (ResultSet) _model.retrieveModelWithDataAsSpecified(byProduct).getResultSet();
    rs.next();
    // Only product B is kept, so West 7, East 20 and West 3 add up to 30.
    assertEquals("B/30.0", rs.getString(1) + "/" + rs.getString(2));
    // Without a page or row restriction, all four groups come back.
    assertEquals("[East/A/10.0, East/B/20.0, North/A/5.0, West/B/10.0]",
        rows(_model.retrieveModelWithData(q).getResultSet()));
  }

  /**
   * Joins the first three columns of each row with slashes.
   */
  private String rows(Object resultSet) throws Exception {
    ResultSet rs = (ResultSet) resultSet;
    List result = new ArrayList();
    while (rs.next()) result.add(rs.getString(1) + "/" + rs.getString(2) + "/" + rs.getString(3));
    return result.toString();
  }

  @Test
  public void countsEnclosingFlattenedSections() {
    // The only by-group section around _outer breaks after, so none is counted.
    assertEquals(0, AdapterUtils.determineFlattenedByGroupLevel(_outer));
    // byProduct breaks no and byRegion does not, so the count is one.
    assertEquals(1, AdapterUtils.determineFlattenedByGroupLevel(_inner));
    // Both enclosing sections break no, giving two.
    assertEquals(2, AdapterUtils.determineFlattenedByGroupLevel(_flat));
  }
}
