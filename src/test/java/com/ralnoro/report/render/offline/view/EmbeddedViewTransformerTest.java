/*
 * Runs EmbeddedViewTransformer over models opened from Fixture packages, then saves the result and
 * reads it back with FileBasedEmbeddedDataReportReader. transform must run before saveReport. The
 * checks cover the saved report: sections nested per page, graphs and prompts gone, images copied
 * into the package and every data embedded. They also check that conditions and later sections are
 * rewritten to the embedded data.
 */
package com.ralnoro.report.render.offline.view;

import static org.junit.Assert.*;

import com.ralnoro.iquery.metadata.business.QueryFilter;
import com.ralnoro.report.models.ByGroupSection;
import com.ralnoro.report.models.Image;
import com.ralnoro.report.models.ReportUtils;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.conditions.Condition;
import com.ralnoro.report.models.conditions.If;
import com.ralnoro.report.models.data.EmbeddedData;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.data.Value;
import com.ralnoro.report.models.data.Values;
import com.ralnoro.report.models.data.ValuesList;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.models.table.Column;
import com.ralnoro.report.models.table.Columns;
import com.ralnoro.report.models.table.Table;
import com.ralnoro.report.models.text.PromptValue;
import com.ralnoro.report.render.models.navigation.PageNavigationInterface;
import com.ralnoro.report.render.offline.impl.DefaultEmbeddedDataReportModel;
import com.ralnoro.report.render.offline.impl.FileBasedEmbeddedDataReportReader;
import com.ralnoro.report.render.offline.impl.Fixture;

import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class EmbeddedViewTransformerTest {

    @Test
    public void transformAndSaveGiveAReportWithoutLiveData() throws Exception {
        Fixture f = new Fixture();
        EmbeddedViewTransformer transformer = new EmbeddedViewTransformer(f.open(f.mainReport()), null, "http://localhost/reports");
        transformer.transform();
        transformer.saveReport(f.workDir.getPath());

        SASReport report = new FileBasedEmbeddedDataReportReader(f.workDir).openSasReport();
        Section top = (Section) report.getView().getSections().get(0);
        // The saved view nests the three report sections under one top section, and the by-group
        // section holds one child per region page.
        assertEquals(3, top.getSections().size());
        assertEquals(3, ((Section) top.getSections().get(1)).getSections().size());
        // Graphs and prompt values do not survive; the four remaining images each point at a file
        // copied into the package under images or graphs.
        assertTrue(Fixture.all(report, Graph.class).isEmpty());
        assertTrue(Fixture.all(report, PromptValue.class).isEmpty());
        List images = Fixture.all(report, Image.class);
        assertEquals(4, images.size());
        for (Iterator i = images.iterator(); i.hasNext();) {
            String file = ((Image) i.next()).getFile();
            assertTrue(file, file.startsWith("./images/") || file.startsWith("./graphs/"));
            assertTrue(file, f.file(file.substring(2)).isFile());
        }
        // Every data in the saved report carries embedded rows and an include reference.
        for (Iterator i = report.getData().getIQDataList().iterator(); i.hasNext();) {
            IQData data = (IQData) i.next();
            assertTrue(data.getName(), data.getEmbeddedDataCount() > 0 && data.getIncludeReference() != null);
        }
        // The saved pages come in the order East, North, West.
        String[] regions = { "East", "North", "West" };
        List tables = Fixture.all(report, Table.class);
        // There are five tables (PlainTable, one RegionTable per page and CubeTable), so page + 1
        // skips PlainTable.
        assertEquals(5, tables.size());
        for (int page = 0; page < 3; page++) {
            Table table = (Table) tables.get(page + 1);
            IQData data = (IQData) table.getData();
            assertEquals("ByRegion_" + page, data.getName());
            List rows = ((ValuesList) ((EmbeddedData) data.getEmbeddedDataList().get(0)).getValuesList().get(0)).getValuesElementList();
            // Each region page keeps its 2 rows, one per product, and each of them has that page's
            // region in the first column.
            assertEquals(2, rows.size());
            for (Iterator i = rows.iterator(); i.hasNext();)
                assertEquals(regions[page], ((Value) ((Values) i.next()).getValues().get(0)).getString());
        }
    }

    @Test
    public void everyTermOfAConditionTestIsKept() throws Exception {
        Fixture f = new Fixture();
        SASReport live = f.mainReport();
        // A column condition on the cube table whose test names the amount item.
        Column column = new Column();
        column.setVariable("amount");
        Condition condition = new Condition();
        If test = new If();
        test.setTest(" amount  >= 30");
        condition.getIfList().add(test);
        column.setCondition(condition);
        Table cube = (Table) Fixture.find(live, Table.class, "CubeTable");
        cube.setColumns(new Columns());
        cube.getColumns().getColumnsList().add(column);
        DefaultEmbeddedDataReportModel model = f.open(live);
        new EmbeddedViewTransformer(model, null, "").transform();

        cube = (Table) Fixture.find(model.getSASReport(), Table.class, "CubeTable");
        column = (Column) cube.getColumns().getColumnsList().get(0);
        // On MD data the item name is replaced by its measure reference, while the rest of the
        // test, double space included, is kept.
        assertEquals("$[Measures].[AMOUNT]  >= 30", ((If) ((Condition) column.getCondition()).getIfList().get(0)).getTest());
    }

    @Test
    public void imagesOfConditionsArePackagedAndPointedAtTheirCopy() throws Exception {
        Fixture f = new Fixture();
        SASReport live = f.mainReport();
        // A report-level condition whose If shows an image by a relative path.
        Condition condition = new Condition();
        If test = new If();
        Image flag = new Image();
        flag.setFile("samples/logo.png");
        test.getImageList().add(flag);
        condition.getIfList().add(test);
        live.getConditions().getConditionList().add(condition);
        EmbeddedViewTransformer transformer = new EmbeddedViewTransformer(f.open(live), null, "");
        transformer.transform();
        transformer.saveReport(f.workDir.getPath());

        SASReport report = new FileBasedEmbeddedDataReportReader(f.workDir).openSasReport();
        String file = ((Image) ((If) ((Condition) report.getConditions().getConditionList().get(0))
                .getIfList().get(0)).getImageList().get(0)).getFile();
        // After saving, the image points at a copy under ./images/ that exists in the package.
        assertTrue(file, file.startsWith("./images/"));
        assertTrue(file, f.file(file.substring(2)).isFile());
    }

    @Test
    public void anEmptyFlattenedSectionIsOnePageAndTheSectionsAfterItAreRewritten() throws Exception {
        Fixture f = new Fixture();
        SASReport live = f.mainReport();
        // Index 2 of the main report's data list is ByRegion; the copy, filtered to region Africa,
        // returns no rows because SALES has no such region.
        IQData empty = (IQData) ReportUtils.copyElement(live.getData().getIQDataList().get(2));
        empty.setName("Empty");
        empty.getBusinessQuery(0).getFilters().add(new QueryFilter("region", "=", "Africa"));
        live.getData().getIQDataList().add(empty);
        ByGroupSection flat = new ByGroupSection();
        flat.setBreak("no");
        flat.getByGroupItems().add("region");
        flat.setData(empty);
        // Inserted first, so the empty flattened section becomes section 0 and the plain section
        // moves to index 1.
        live.getView().getSections().add(0, flat);
        DefaultEmbeddedDataReportModel model = f.open(live);
        PageNavigationInterface pages = model.getPageNavigationInterface(0);
        // Even with no rows the section has one page, holding no flattened rows.
        assertEquals(1, pages.getPageCount());
        assertEquals(0, pages.getPageLocatorInterface(0).getFlattenedByGroupData().getFlattenedByGroupPageLocators().length);
        EmbeddedViewTransformer transformer = new EmbeddedViewTransformer(model, null, "");
        transformer.transform();
        transformer.saveReport(f.workDir.getPath());

        SASReport report = new FileBasedEmbeddedDataReportReader(f.workDir).openSasReport();
        // PlainTable, in a section after the empty one, still gets its data renamed to the
        // embedded Plain_0.
        assertEquals("Plain_0", ((Table) Fixture.find(report, Table.class, "PlainTable")).getDataName());
    }
}
