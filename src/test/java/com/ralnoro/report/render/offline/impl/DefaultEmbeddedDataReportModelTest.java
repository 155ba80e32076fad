/*
 * Checks that DefaultEmbeddedDataReportModel answers each lookup the way a LiveReportModel over
 * the same report would, once Fixture.open has generated the package and opened the model over it.
 * Each test builds a fresh Fixture, generates and opens the model, and then sets a page locator
 * before asking for ids, filters, expressions or breadcrumbs, because those answers depend on the
 * current page. Where a live model is built as well, both models are moved to the same page so
 * their ids can be compared directly.
 */
package com.ralnoro.report.render.offline.impl;

import static org.junit.Assert.*;

import com.ralnoro.host.LiveReportModel;
import com.ralnoro.report.models.Image;
import com.ralnoro.report.models.ReportUtils;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.models.table.Table;
import com.ralnoro.report.models.text.Expression;
import com.ralnoro.report.models.text.PromptValue;
import com.ralnoro.report.render.models.navigation.PageLocatorInterface;
import com.ralnoro.report.render.models.navigation.PageNavigationInterface;
import com.ralnoro.report.render.models.navigation.SimplePageLocator;

import java.util.Arrays;
import java.util.NoSuchElementException;
import org.junit.Test;

public class DefaultEmbeddedDataReportModelTest {

    @Test
    public void navigationAndLookupsGiveWhatTheGeneratorWrote() throws Exception {
        Fixture f = new Fixture();
        SASReport live = f.mainReport();
        DefaultEmbeddedDataReportModel model = f.open(live);
        LiveReportModel liveModel = new LiveReportModel(live, f.connection);
        SASReport report = model.getSASReport();
        // The main report has three top-level sections: the plain one, the by-group one over
        // region and the cube one.
        assertEquals(3, model.getSectionNavigationInterface().getSectionCount());

        // Section 1 is the by-group section, and the embedded model must split it into as many
        // pages as the live model does.
        PageNavigationInterface pages = model.getPageNavigationInterface(1);
        PageNavigationInterface livePages = liveModel.getPageNavigationInterface(1);
        assertEquals(livePages.getPageCount(), pages.getPageCount());
        Table regionTable = (Table) Fixture.find(report, Table.class, "RegionTable");
        Graph graph = (Graph) Fixture.find(report, Graph.class, "RegionGraph");
        // Both models are moved to the same page, so the live model's current by-group id names
        // the data file of that page, while graph images are numbered by page index, e.g.
        // RegionGraph_2.png on the third page; the graph's data has no filters, hence the None
        // entry.
        for (int page = 0; page < pages.getPageCount(); page++) {
            model.setPageLocator(pages.getPageLocatorInterface(page));
            liveModel.setPageLocator(livePages.getPageLocatorInterface(page));
            assertEquals("ByRegion_" + liveModel.getCurrentId(0) + ".xml", model.getDataViewElementId(regionTable));
            assertEquals("RegionGraph_" + page + ".png", model.getDataViewElementId(graph));
            assertEquals(Arrays.asList(new String[] { "Filters:", "None" }), model.getAppliedFilter(graph));
        }

        // Page 0 of section 0: PlainTable has no data of its own and uses the section's Plain
        // data, whose year filter shows up as the applied filter.
        model.setPageLocator(model.getPageNavigationInterface(0).getPageLocatorInterface(0));
        Table plainTable = (Table) Fixture.find(report, Table.class, "PlainTable");
        assertEquals("Plain_0.xml", model.getDataViewElementId(plainTable));
        assertEquals(Arrays.asList(new String[] { "Filters:", "YR = 2023" }), model.getAppliedFilter(plainTable));
        assertEquals("REGION", model.getResultSetIdFromName(plainTable, "region"));
        // find with a null name returns the first element of the class, here the logo; its id is
        // the bare file name, not the temporary path the fixture set on it.
        assertEquals("logo.png", model.getDataViewElementId((Image) Fixture.find(report, Image.class, null)));
        // The prompt answers with its text, East, not with its value name.
        assertEquals("East", model.getPromptValue((PromptValue) Fixture.find(report, PromptValue.class, null)));
        // The Texts element carries its own data: VariableValue gives the region of its first row
        // and DataSourceLabel gives the label set on that data.
        Expression value = (Expression) Fixture.find(report, Expression.class, null);
        assertEquals("Texts_0.xml", model.getDataViewElementId(value));
        assertEquals("West", model.getExpression(value, "VariableValue"));
        assertEquals("Sales by region", model.getExpression(value, "DataSourceLabel"));

        // Section 2 holds the MD cube, and its breadcrumb joins the Time hierarchy with the
        // filtered year 2024.
        model.setPageLocator(model.getPageNavigationInterface(2).getPageLocatorInterface(0));
        assertEquals("Time > 2024", model.getBreadCrumb((Table) Fixture.find(report, Table.class, "CubeTable")));
    }

    @Test
    public void flattenedByGroupRowsHaveTheIdsOfTheLiveModel() throws Exception {
        Fixture f = new Fixture();
        // The flattened report has one by-group section over region, giving 3 pages, and a nested
        // section with break no over product, whose 2 products become 2 flattened rows on each
        // page.
        SASReport live = f.flattenedReport();
        DefaultEmbeddedDataReportModel model = f.open(live);
        LiveReportModel liveModel = new LiveReportModel(live, f.connection);
        Table table = (Table) Fixture.find(model.getSASReport(), Table.class, "FlatTable");
        PageNavigationInterface pages = model.getPageNavigationInterface(0);
        PageNavigationInterface livePages = liveModel.getPageNavigationInterface(0);
        assertEquals(3, pages.getPageCount());
        for (int page = 0; page < 3; page++) {
            PageLocatorInterface locator = pages.getPageLocatorInterface(page);
            PageLocatorInterface liveLocator = livePages.getPageLocatorInterface(page);
            model.setPageLocator(locator);
            SimplePageLocator[][] rows = locator.getFlattenedByGroupData().getFlattenedByGroupPageLocators();
            SimplePageLocator[][] liveRows = liveLocator.getFlattenedByGroupData().getFlattenedByGroupPageLocators();
            assertEquals(2, rows.length);
            // Each row is selected in both models before the comparison, since the level-1 id and
            // the row's values depend on the selected row; the data file named for that row must
            // exist under package/data.
            for (int row = 0; row < rows.length; row++) {
                locator.getFlattenedByGroupData().setPageLocator(rows[row][0]);
                liveLocator.getFlattenedByGroupData().setPageLocator(liveRows[row][0]);
                assertEquals(liveLocator.getCurrentId(1), locator.getCurrentId(1));
                assertEquals(Arrays.asList(liveRows[row][0].getValues()), Arrays.asList(rows[row][0].getValues()));
                assertTrue(f.file("data/" + model.getDataViewElementId(table)).isFile());
            }
        }
    }

    @Test
    public void aDataWhoseNameStartsAnothersHasNotItsSlices() throws Exception {
        Fixture f = new Fixture();
        SASReport live = f.mainReport();
        // A copy of the Plain data named PlainTotals and shown by its own table, so that one data
        // name is a prefix of another.
        IQData totals = (IQData) ReportUtils.copyElement(live.getData().getIQDataList().get(0));
        totals.setName("PlainTotals");
        live.getData().getIQDataList().add(totals);
        Table table = new Table();
        table.setName("TotalsTable");
        table.setData(totals);
        ((Section) live.getView().getSections().get(0)).getBody().getVisualElements().add(table);
        DefaultEmbeddedDataReportModel model = f.open(live);
        // Plain counts 1, not 2, so the slice of PlainTotals is not taken as one of Plain's; only
        // ByRegion has 3, one per region.
        assertEquals(1, model.getByGroupCount("Plain"));
        assertEquals(1, model.getByGroupCount("PlainTotals"));
        assertEquals(3, model.getByGroupCount("ByRegion"));
    }

    @Test
    public void elementsWithoutEmbeddedData() throws Exception {
        Fixture f = new Fixture();
        DefaultEmbeddedDataReportModel model = f.open(f.mainReport());
        model.setPageLocator(model.getPageNavigationInterface(0).getPageLocatorInterface(0));
        // An image whose file the package never saw has no id and raises NoSuchElementException
        // with this message.
        Image image = new Image();
        image.setFile("other.png");
        try {
            model.getDataViewElementId(image);
            fail();
        } catch (NoSuchElementException e) {
            assertEquals("No embedded data id was found for the element of type Image.", e.getMessage());
        }
        // A table without data, by contrast, gets null or an empty list rather than an exception.
        Table table = new Table();
        table.setName("NoData");
        assertNull(model.getDataViewElementId(table));
        assertNull(model.getExpression(table, "VariableValue"));
        assertNull(model.getBreadCrumb(table));
        assertTrue(model.getAppliedFilter(table).isEmpty());
    }
}
