/*
 * Checks FileBasedEmbeddedDataReportReader on a package built by hand, with two embedded data
 * files and a report that includes them written under package/ before the reader opens the parent
 * directory. Reading must add an IQData for each include after the live data and link each one to
 * its Include. The live data and the table pointing at it must stay as they were, and the names
 * file must be loaded. A second test shows that the constructor refuses a plain file.
 */
package com.ralnoro.report.render.offline.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.Include;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.data.EmbeddedData;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.data.ValuesList;
import com.ralnoro.report.models.table.Table;
import com.ralnoro.report.models.xml.XML;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class FileBasedEmbeddedDataReportReaderTest {

    @Test
    public void opensPackageWithIncludesResolved() throws Exception {
        // The reader is given the parent directory; the report, the names file and the data
        // directory all sit in its package subdirectory.
        File dir = Files.createTempDirectory("pkg").toFile();
        File data = new File(dir, "package/data");
        data.mkdirs();
        // Q_0 holds one CSV row and Q_1 two, the second with an empty SALES value.
        writeDataFile(new File(data, "Q_0.xml"), "Q_0", "North,1.5;\n");
        writeDataFile(new File(data, "Q_1.xml"), "Q_1", "South,2;\nWest,;\n");

        SASReport report = new SASReport();
        IQData live = new IQData();
        live.setName("Q");
        live.setDataType("2D");
        live.getBusinessQueries().add(new BusinessQuery());
        report.getData().getIQDataList().add(live);
        Section section = new Section();
        Table table = new Table();
        table.setData(live);
        section.getBody().getVisualElements().add(table);
        report.getView().getSections().add(section);
        // Each include names the data directory, the file and the data name inside that file.
        report.getData().getIncludeList().add(EmbeddedDataFile.createInclude("data", "Q_0.xml", "Q_0"));
        report.getData().getIncludeList().add(EmbeddedDataFile.createInclude("data", "Q_1.xml", "Q_1"));
        write(report, new File(dir, "package/report.srx"));
        OutputStream names = new FileOutputStream(new File(dir, "package/names.properties"));
        names.write("Table1=Sales table\n".getBytes("UTF-8"));
        names.close();

        FileBasedEmbeddedDataReportReader reader = new FileBasedEmbeddedDataReportReader(dir);
        SASReport read = reader.openSasReport();
        assertEquals("Sales table", reader.getNames().getProperty("Table1"));

        assertEquals(2, read.getData().getIncludeList().size());
        // One live data plus one per include: 1 + 2 = 3.
        assertEquals(3, read.getData().getIQDataList().size());
        IQData readLive = (IQData) read.getData().getIQDataList().get(0);
        // The live data is no include target, and the table still refers to the very same instance
        // after reading.
        assertNull(readLive.getIncludeReference());
        assertSame(readLive, ((Table) ((Section) read.getView().getSections().get(0)).getBody().getVisualElements().get(0)).getData());
        for (int i = 0; i < 2; i++) {
            Include include = (Include) read.getData().getIncludeList().get(i);
            IQData included = (IQData) include.getParent();
            assertTrue(read.getData().getIQDataList().contains(included));
            assertSame(include, included.getIncludeReference());
            assertEquals("Q_" + i, included.getName());
            assertEquals("2DEmbedded", included.getDataType());
            assertEquals(1, included.getEmbeddedDataCount());
        }
        IQData second = (IQData) ((Include) read.getData().getIncludeList().get(1)).getParent();
        ValuesList rows = (ValuesList) ((EmbeddedData) second.getEmbeddedDataList().get(0)).getValuesList().get(0);
        // The row with the empty SALES value still counts, so Q_1 gives 2 rows.
        assertEquals(2, rows.getValuesElementList().size());
    }

    @Test
    public void refusesAFileThatIsNotADirectory() throws Exception {
        File file = File.createTempFile("report", ".srx");
        try {
            new FileBasedEmbeddedDataReportReader(file);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(file.getName() + " is not a directory.", e.getMessage());
        }
    }

    /** An embedded data document as the serializer writes it: rows streamed before </IQData>. */
    private static void writeDataFile(File file, String name, String csv) throws Exception {
        SASReport doc = new SASReport();
        IQData iqData = new IQData();
        iqData.setName(name);
        iqData.setDataType("2DEmbedded");
        doc.getData().getIQDataList().add(iqData);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XML.writeReport(doc, out);
        String xml = out.toString("UTF-8");
        // The serialized document must contain </IQData>; otherwise indexOf returns -1 and
        // substring throws.
        int end = xml.indexOf("</IQData>");
        // REGION is declared as a string and SALES as a numeric variable, and the CSV body then
        // ends each row with a semicolon.
        String rows = "<EmbeddedData><Variables><Variable name=\"REGION\" type=\"String\"/>"
                        + "<Variable name=\"SALES\" type=\"Numeric\" SASFormat=\"BEST.\"/></Variables><CSV>\n" + csv
                        + "</CSV></EmbeddedData>";
        Files.write(file.toPath(), (xml.substring(0, end) + rows + xml.substring(end)).getBytes("UTF-8"));
    }

    private static void write(SASReport report, File file) throws Exception {
        OutputStream out = new FileOutputStream(file);
        // The stream is closed even when writing fails.
        try {
            XML.writeReport(report, out);
        } finally {
            out.close();
        }
    }
}
