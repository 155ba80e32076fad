/*
 * Runs business queries against an in-memory H2 table through QueryExecutor, serializes the
 * results with the embedded-data serializer, parses the output with XML.readReport and checks
 * rows, variables, axes and dimensions. setUp creates and fills table T before each test, and
 * tearDown closes the connection. Two tests drive AxesWriter with DimensionsWriter, and
 * OlapCsvWriter, directly; the OlapCsvWriter test uses a proxy data set with no tuples.
 */
package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.iquery.execution2.QueryExecutor;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.report.models.data.Axis;
import com.ralnoro.report.models.data.Dimension;
import com.ralnoro.report.models.data.EmbeddedData;
import com.ralnoro.report.models.data.Hierarchy;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.data.Level;
import com.ralnoro.report.models.data.Member;
import com.ralnoro.report.models.data.Tuple;
import com.ralnoro.report.models.data.Value;
import com.ralnoro.report.models.data.Values;
import com.ralnoro.report.models.data.ValuesList;
import com.ralnoro.report.models.data.Variable;
import com.ralnoro.report.models.xml.XML;
import com.ralnoro.report.render.offline.data.EmbeddedDataSerializer;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.ResultSetMetadataInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DefaultEmbeddedDataSerializerTest {
    /**
     * Opened per test. The in-memory database lives only while a connection is open, so closing it
     * in tearDown discards T and the next setUp can create it again.
     */
    private Connection _connection;

    @Before
    public void setUp() throws Exception {
        _connection = DriverManager.getConnection("jdbc:h2:mem:serializer");
        _connection.createStatement().execute(
                "CREATE TABLE T(NAME VARCHAR(20), AMOUNT DOUBLE, SDAY DATE, STAMP TIMESTAMP, YR INT, REGION VARCHAR(9))");
        // The first NAME value holds a comma, a semicolon, quotes, < and & and a newline from
        // CHAR(10), to exercise CSV and XML escaping. The second row is null apart from YR and
        // REGION. The third row sits at 1960-01-01.
        _connection.createStatement().execute("INSERT INTO T VALUES"
                + "('a,b;\"c\"<&' || CHAR(10) || 'd', 1.5, DATE '2024-01-02', TIMESTAMP '2024-01-02 10:30:00', 2004, 'East'),"
                + "(NULL, NULL, NULL, NULL, 2005, 'East'), ('plain', 2.25, DATE '1960-01-01', TIMESTAMP '1960-01-01 00:00:01', 2004, 'West')");
    }

    @After
    public void tearDown() throws Exception {
        _connection.close();
    }

    /**
     * Label and result set ID both equal the id, so variables and members come out under the id.
     * The aggregate flag sets aggregate usage.
     */
    private static DataItem item(BusinessQuery query, String id, String expression, String format, boolean aggregate) {
        DataItem item = new DataItem();
        item.setId(id);
        item.setResultSetID(id);
        item.setLabel(id);
        item.setExpression(expression);
        item.setSASFormat(format);
        if (aggregate) {
            item.setUsage(DataItemActionType.USAGE_AGGREGATE);
        }
        query.getDataItems().add(item);
        return item;
    }

    private BusinessQuery relationalQuery() {
        BusinessQuery query = new BusinessQuery();
        query.setSource("T");
        item(query, "NAME", "NAME", null, false);
        item(query, "AMOUNT", "AMOUNT", "DOLLAR8.2", false);
        item(query, "SDAY", "SDAY", "DATE9.", false);
        item(query, "STAMP", "STAMP", "DATETIME20.", false);
        return query;
    }

    /**
     * Writes the executed query result as data named "Data1", parses the bytes as a report, checks
     * the data name and the expected data type, and returns the first embedded data block.
     */
    private EmbeddedData writeAndRead(EmbeddedDataSerializer serializer, BusinessQuery query, String expectedType) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.write(out, new DefaultIqMetadata(query), "Data1", QueryExecutor.execute(_connection, query, new LinkedHashMap()));
        IQData iqData = (IQData)XML.readReport(new ByteArrayInputStream(out.toByteArray()), new XML.ReaderConfig(null, false, null, null))
                .getData().getIQDataList().get(0);
        assertEquals("Data1", iqData.getName());
        assertEquals(expectedType, iqData.getDataType());
        return (EmbeddedData)iqData.getEmbeddedDataList().get(0);
    }

    /** Rows as lists of strings. */
    private static List rows(EmbeddedData data) {
        List rows = new ArrayList();
        for (Iterator i = ((ValuesList)data.getValuesList().get(0)).getValuesElementList().iterator(); i.hasNext();) {
            List row = new ArrayList();
            for (Iterator j = ((Values)i.next()).getValues().iterator(); j.hasNext();) {
                // Missing values come back as null strings, which the expected rows rely on.
                row.add(((Value)j.next()).getString());
            }
            rows.add(row);
        }
        return rows;
    }

    private static String variables(EmbeddedData data) {
        StringBuffer result = new StringBuffer();
        for (Iterator i = data.getVariables().getVariableList().iterator(); i.hasNext();) {
            Variable variable = (Variable)i.next();
            // Each variable is written as name:type:format plus a space; a missing format prints
            // as "null".
            result.append(variable.getName() + ":" + variable.getType() + ":" + variable.getSASFormat() + " ");
        }
        return result.toString();
    }

    @Test
    public void relationalCsvAndXmlModesReadBackEqual() throws Exception {
        BusinessQuery query = relationalQuery();
        // The factory's serializer gives the CSV side of the comparison. The second serializer
        // gets a streamer factory that switches RelationalResultSetStreamer to XML mode, and both
        // must read back to the same rows.
        EmbeddedData csv = writeAndRead(new DefaultEmbeddedDataSerializerFactory().newEmbeddedDataSerializer(), query, "2DEmbedded");
        DefaultEmbeddedDataSerializer xmlSerializer = new DefaultEmbeddedDataSerializer();
        xmlSerializer.setStreamerFactory(resultSet -> {
            RelationalResultSetStreamer streamer = new RelationalResultSetStreamer();
            streamer.setMode(RelationalResultSetStreamer.XML_MODE);
            return streamer;
        });
        EmbeddedData xml = writeAndRead(xmlSerializer, query, "2DEmbedded");

        // Dates and timestamps become numbers counted from 1960-01-01, so that day gives 0.0 and
        // 00:00:01 on it gives 1.0. For 2024-01-02: 64 years with 16 leap days give 23376 days to
        // 2024-01-01, plus one makes 23377. Times 86400 is 2019772800 seconds, plus 37800 for
        // 10:30 gives 2.0198106E9.
        List expected = Arrays.asList(new List[] {
                Arrays.asList(new String[] { "a,b;\"c\"<&\nd", "1.5", "23377.0", "2.0198106E9" }),
                Arrays.asList(new String[] { null, null, null, null }),
                Arrays.asList(new String[] { "plain", "2.25", "0.0", "1.0" }) });
        assertEquals(expected, rows(csv));
        assertEquals(expected, rows(xml));
        String variables = "NAME:String:null AMOUNT:Numeric:DOLLAR8.2 SDAY:Numeric:DATE9. STAMP:Numeric:DATETIME20. ";
        assertEquals(variables, variables(csv));
        assertEquals(variables, variables(xml));
        // The result set date is written as yyyy-MM-ddTHH:mm:ss without a zone.
        assertTrue(csv.getResultSetDate().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void numericColumnWithoutFormatGetsBest() throws Exception {
        BusinessQuery query = new BusinessQuery();
        query.setSource("T");
        item(query, "REGION", "REGION", null, false);
        // The rows are grouped by REGION. East sums 1.5 and NULL to 1.5 and West gives 2.25. The
        // numeric item without a format gets BEST., while the string column keeps a null format.
        item(query, "TOTAL", "SUM(AMOUNT)", null, true);
        EmbeddedData data = writeAndRead(new DefaultEmbeddedDataSerializer(), query, "2DEmbedded");
        assertEquals("REGION:String:null TOTAL:Numeric:BEST. ", variables(data));
        assertEquals("[[East, 1.5], [West, 2.25]]", rows(data).toString());
    }

    @Test
    public void olapAxesDimensionsAndCellsReadBack() throws Exception {
        BusinessQuery query = new BusinessQuery();
        query.setSource("T");
        query.setOLAP(true);
        item(query, "YR", "YR", null, false);
        item(query, "REGION", "REGION", null, false);
        item(query, "COUNT", "COUNT(*)", "COMMA6.", true);
        // The OLAP flag makes the written data type MDEmbedded, with axes and dimensions instead
        // of relational rows.
        EmbeddedData data = writeAndRead(new DefaultEmbeddedDataSerializer(), query, "MDEmbedded");

        Axis columns = (Axis)data.getAxes().get(0);
        Axis rows = (Axis)data.getAxes().get(1);
        assertEquals("ColumnAxis", columns.getName());
        assertEquals("RowAxis", rows.getName());
        assertEquals("[[[Measures].[COUNT]]]", members(columns));
        // The row axis holds only the YR and REGION pairs present in T: (2004, East), (2004, West)
        // and (2005, East).
        assertEquals("[[[YR].[2004], [REGION].[East]], [[YR].[2004], [REGION].[West]], [[YR].[2005], [REGION].[East]]]", members(rows));
        // The first YR member spans two rows, because the next tuple repeats 2004.
        assertEquals("2", ((Member)((Tuple)rows.getTuples().getTupleList().get(0)).getMemberList().get(0)).getRowSpan());

        StringBuffer dimensions = new StringBuffer();
        for (Iterator i = data.getDimensions().getDimensionList().iterator(); i.hasNext();) {
            Hierarchy hierarchy = (Hierarchy)((Dimension)i.next()).getHierarchies().get(0);
            dimensions.append(hierarchy.getName() + " " + ((Level)hierarchy.getLevels().get(0)).getName() + ":");
            for (Iterator j = hierarchy.getMembers().iterator(); j.hasNext();) {
                Member member = (Member)j.next();
                dimensions.append(" " + member.getName() + (member.getSASFormat() != null ? "=" + member.getSASFormat() : ""));
            }
            dimensions.append(";");
        }
        // Each dimension has one hierarchy whose level is named like the hierarchy. The measure
        // member carries the item's COMMA6. format.
        assertEquals("[YR] [YR].[YR]: [YR].[2004] [YR].[2005];[REGION] [REGION].[REGION]: [REGION].[East] [REGION].[West];"
                + "[Measures] [Measures].[Measures]: [Measures].[COUNT]=COMMA6.;", dimensions.toString());
        // Each YR and REGION pair occurs once in T, so every COUNT cell is 1.0.
        assertEquals("[[1.0], [1.0], [1.0]]", rows(data).toString());
    }

    @Test
    public void membersOfAWrittenLevelAreFoundByAnEqualName() throws Exception {
        BusinessQuery query = new BusinessQuery();
        query.setSource("T");
        query.setOLAP(true);
        // Both items share hierarchy H, and REGION is taken out of the result, so only YR's level
        // is written.
        item(query, "YR", "YR", null, false).setHierarchy("H");
        item(query, "REGION", "REGION", null, false).setHierarchy("H");
        query.getDataItem("REGION").setResultItem(false);
        item(query, "COUNT", "COUNT(*)", null, true);
        OLAPDataSetInterface dataSet = (OLAPDataSetInterface)QueryExecutor.execute(_connection, query, new LinkedHashMap()).getResultSet();
        AxesWriter axes = new AxesWriter(new StringWriter());
        // writeAxes must run first, because DimensionsWriter is given the tuples the axes writer
        // used.
        axes.writeAxes(dataSet);
        HierarchyInterface hierarchy = dataSet.getDatabaseMetadata().getCubes(null)[0].getDimensions()[0].getHierarchies()[0];
        Set levels = new HashSet();
        // new String makes the level name an equal but distinct instance, so members are found
        // only if the lookup compares with equals, not identity.
        levels.add(new String(hierarchy.getLevels()[0].getUniqueName()));
        StringWriter out = new StringWriter();
        new DimensionsWriter(out, axes.getUsedTuples(), new DefaultIqMetadata(query)).writeMembers(hierarchy, levels);
        assertTrue(out.toString(), out.toString().indexOf("name=\"[H].[2004]\"") >= 0);
    }

    @Test
    public void olapCellsWithoutColumnsAreARowEach() throws Exception {
        // The proxy reports two cells and no tuples. Any other method returns the proxy itself,
        // which also implements the metadata and axis interfaces, so calls that ask for those
        // objects get it back.
        InvocationHandler handler = (proxy, method, args) -> {
            switch (method.getName()) {
                case "getCellCount": return Long.valueOf(2);
                case "getCells": return new Object[] { Double.valueOf(1), Double.valueOf(2) };
                case "getTupleCount": return Integer.valueOf(0);
                default: return proxy;
            }
        };
        OLAPDataSetInterface dataSet = (OLAPDataSetInterface)Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { OLAPDataSetInterface.class, ResultSetMetadataInterface.class, AxisInterface.class }, handler);
        StringWriter out = new StringWriter();
        new OlapCsvWriter(out).write(dataSet);
        // With no column tuples, each cell becomes a row of its own, "1.0;" then "2.0;", and
        // valuesCount is 2.
        assertTrue(out.toString(), out.toString().matches("(?s).*valuesCount=\"2\".*>\n1\\.0;\n2\\.0;\n\\s*</CSV>\\s*"));
    }

    private static String members(Axis axis) {
        List tuples = new ArrayList();
        for (Iterator i = axis.getTuples().getTupleList().iterator(); i.hasNext();) {
            List names = new ArrayList();
            for (Iterator j = ((Tuple)i.next()).getMemberList().iterator(); j.hasNext();) {
                names.add(((Member)j.next()).getName());
            }
            tuples.add(names);
        }
        // The nested list's toString gives the bracketed form compared in the assertions.
        return tuples.toString();
    }
}
