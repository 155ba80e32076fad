/*
 * Builds a report model that covers data, query items, filters, sections, a table, a graph, an
 * image, rich text and a link action. It writes the model to XML, reads it back and checks two
 * things: writing the result a second time gives the identical string, and references and values
 * survive the round trip. A second test gives the reader hand-written XML with embedded CSV rows
 * and checks how quoted, empty and blank fields are parsed. The private write helper serializes
 * through XML.writeReport into a UTF-8 string and serves both the first write and the comparison
 * write.
 */
package com.ralnoro.report.models.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.QueryFilter;
import com.ralnoro.report.models.Image;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.actions.ReportLinkAction;
import com.ralnoro.report.models.actions.URLValue;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.models.layout.GriddedConstraint;
import com.ralnoro.report.models.table.Column;
import com.ralnoro.report.models.table.Columns;
import com.ralnoro.report.models.table.Label;
import com.ralnoro.report.models.table.Table;
import com.ralnoro.report.models.text.Expression;
import com.ralnoro.report.models.text.PromptValue;
import com.ralnoro.report.models.text.Span;
import com.ralnoro.report.models.text.StringData;
import com.ralnoro.report.models.text.Text;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;

import org.junit.Test;

public class XMLTest {

    @Test
    public void roundTripsEveryElementAttributeAndStyle() throws Exception {
        SASReport report = new SASReport();
        report.setName("Sales");
        // A fixed millisecond timestamp keeps the date comparison at the end of the test
        // deterministic.
        report.setDateModified(new Date(1234567890000L));
        // With CSS styles on, the written XML is expected to carry the span's camel-case
        // fontWeight property as the CSS text "font-weight: bold", which the first assertion
        // checks.
        report.setCSSStyles(true);
        IQData data = new IQData();
        data.setName("Q1");
        data.setDataType("2D");
        BusinessQuery query = new BusinessQuery();
        query.setSource("SALES");
        query.setDistinct(true);
        DataItem region = new DataItem();
        region.setId("r");
        region.setResultSetID("REGION");
        region.setExpression("REGION");
        DataItem total = new DataItem();
        total.setId("t");
        total.setUsage(DataItemActionType.USAGE_AGGREGATE);
        total.setExpression("SUM(SALES)");
        total.setSASFormat("DOLLAR12.");
        // Marking the aggregate as not a result item leaves only region among the result items, so
        // the read-back query must report exactly one.
        total.setResultItem(false);
        query.getDataItems().add(region);
        query.getDataItems().add(total);
        // The filter value holds a comma, double quotes and a newline, so it must be escaped on
        // write and restored unchanged on read.
        query.getFilters().add(new QueryFilter("r", "<>", "East, \"old\"\nline"));
        data.getBusinessQueries().add(query);
        report.getData().getIQDataList().add(data);

        Section section = new Section();
        // The section holds the same IQData object that sits in the report's data list; after
        // reading, both places must resolve to one instance.
        section.setData(data);
        report.getView().getSections().add(section);
        Table table = new Table();
        table.setColumns(new Columns());
        Column column = new Column();
        column.setVariable("REGION");
        column.setLabel(new Label());
        column.getLabel().getInlineStyle().putProperty("textAlign", "center");
        table.getColumns().getColumnsList().add(column);
        GriddedConstraint cell = new GriddedConstraint();
        cell.setRow(2);
        cell.setHalign("center");
        // The gridded row number is checked after reading to show that layout constraints are
        // written and parsed.
        table.setConstraint(cell);
        Graph graph = new Graph();
        graph.setChartType(3);
        graph.setRenderable(false);
        Image image = new Image();
        image.setFile("logo.png");
        Text text = new Text();
        Span span = new Span();
        span.getInlineStyle().putProperty("fontWeight", "bold");
        // The XML special characters in this text must be escaped on write and come back as the
        // literal characters.
        span.getRichTextElements().add(new StringData("Total <&>"));
        text.getRichTextElements().add(span);
        Expression expression = new Expression();
        expression.setItem("VariableValue");
        expression.setExpression("REGION");
        text.getRichTextElements().add(expression);
        PromptValue prompt = new PromptValue();
        prompt.setValue("year");
        text.getRichTextElements().add(prompt);
        section.getBody().getVisualElements().add(table);
        section.getBody().getVisualElements().add(graph);
        section.getBody().getVisualElements().add(image);
        section.getBody().getVisualElements().add(text);
        ReportLinkAction link = new ReportLinkAction();
        link.setURL(new URLValue("SBIP://Reports/Detail"));
        report.getActions().getActionList().add(link);

        // The model is written, parsed and written again; string equality of the two writes shows
        // that nothing was dropped, reordered or formatted differently.
        String written = write(report);
        assertTrue(written, written.contains("font-weight: bold"));
        SASReport read = XML.readReport(new ByteArrayInputStream(written.getBytes("UTF-8")),
                        new XML.ReaderConfig(null, false, null, null));
        assertEquals(written, write(read));

        Section s = (Section) read.getView().getSections().get(0);
        IQData d = (IQData) read.getData().getIQDataList().get(0);
        // assertSame rather than assertEquals: the reader must link the section to the IQData
        // object in the data list, not build a copy.
        assertSame(d, s.getData());
        Table t = (Table) s.getBody().getVisualElements().get(0);
        // The table never gets data of its own, so its effective data must fall back to the
        // section's IQData.
        assertSame(d, t.getEffectiveData());
        assertEquals("center", ((Column) t.getColumns().getColumnsList().get(0)).getLabel().getInlineStyle().getProperty("textAlign"));
        assertEquals(2, ((GriddedConstraint) t.getConstraint()).getRow());
        // Index 3 is the Text, because the body elements were added in the order table, graph,
        // image, text.
        Text x = (Text) s.getBody().getVisualElements().get(3);
        assertEquals("Total <&>", ((StringData) ((Span) x.getRichTextElements().get(0)).getRichTextElements().get(0)).getText());
        assertEquals("REGION", ((Expression) x.getRichTextElements().get(1)).getExpression());
        BusinessQuery q = d.getBusinessQuery(0);
        assertTrue(q.isDistinct());
        assertSame(DataItemActionType.USAGE_AGGREGATE, q.getDataItem("t").getUsage());
        // Only region counts, because the aggregate item was written with setResultItem(false).
        assertEquals(1, q.getResultItems().size());
        assertEquals("East, \"old\"\nline", ((QueryFilter) q.getFilters().get(0)).getValue());
        assertEquals(report.getDateModified(), read.getDateModified());
        assertEquals("SBIP://Reports/Detail", ((ReportLinkAction) read.getActions().getActionList().get(0)).getURL().getValue());
    }

    @Test
    public void readsEmbeddedCsvRows() throws Exception {
        // In the CSV, fields are separated by commas and rows end with ";". In the first row,
        // North is plain, the empty unquoted field reads as null, and the quoted field "a,""b"""
        // reads as a,"b". The second row's quoted empty field reads as an empty string, not null.
        // The trailing blank line before </CSV> produces no row, so two rows result.
        String xml = "<SASReport><Data><IQData name=\"T_0\" dataType=\"2DEmbedded\"><EmbeddedData>"
                        + "<ResultSetDate>2020-01-02T03:04:05</ResultSetDate><Variables>"
                        + "<Variable encoding=\"text\" label=\"Region\" name=\"REGION\" type=\"String\"/></Variables><CSV>\n"
                        + "North,,\"a,\"\"b\"\"\";\n\"\",x;\n   </CSV></EmbeddedData></IQData></Data></SASReport>";
        SASReport read = XML.readReport(new ByteArrayInputStream(xml.getBytes("UTF-8")),
                        new XML.ReaderConfig(null, true, null, null));
        com.ralnoro.report.models.data.EmbeddedData e = (com.ralnoro.report.models.data.EmbeddedData)
                        ((IQData) read.getData().getIQDataList().get(0)).getEmbeddedDataList().get(0);
        java.util.List rows = ((com.ralnoro.report.models.data.ValuesList) e.getValuesList().get(0)).getValuesElementList();
        assertEquals(2, rows.size());
        java.util.List first = ((com.ralnoro.report.models.data.Values) rows.get(0)).getValues();
        assertEquals("North", ((com.ralnoro.report.models.data.Value) first.get(0)).getString());
        assertEquals(null, ((com.ralnoro.report.models.data.Value) first.get(1)).getString());
        assertEquals("a,\"b\"", ((com.ralnoro.report.models.data.Value) first.get(2)).getString());
        assertEquals("", ((com.ralnoro.report.models.data.Value) ((com.ralnoro.report.models.data.Values) rows.get(1)).getValues().get(0)).getString());
        assertEquals("2020-01-02T03:04:05", e.getResultSetDate());
        assertEquals("REGION", ((com.ralnoro.report.models.data.Variable) e.getVariables().getVariableList().get(0)).getName());
    }

    /**
     * Both the first write and the comparison write go through this helper, so they use the same
     * writer and the same UTF-8 decoding.
     */
    private static String write(SASReport report) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XML.writeReport(report, out);
        return out.toString("UTF-8");
    }
}
