/*
 * Drives the embedded data generator over the report from a Fixture and checks the package it
 * writes. The package holds one data file and one include per data block, image and graph property
 * files with their files, prompt, name, filter, breadcrumb and expression properties, and a zip
 * archive. Other tests cover lookup of data names before and after close, closing of every result,
 * logging on cancellation, and a size limit read when classes load in a fresh class loader.
 * Fixture supplies the report, the generation call, the output files and a count of open results.
 */
package com.ralnoro.report.render.offline.impl;

import static org.junit.Assert.*;

import com.ralnoro.report.models.ByGroupSection;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.text.Expression;
import com.ralnoro.report.models.text.Text;
import com.ralnoro.report.render.offline.CancelledEmbeddedDataException;
import com.ralnoro.report.render.offline.EmbeddedDataGenerator;
import com.ralnoro.report.render.offline.EmbeddedDataReportOverSizeException;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.junit.Test;

public class DefaultEmbeddedDataGeneratorTest {

    private static Properties load(File file) throws Exception {
        Properties p = new Properties();
        // Properties are read from a file under the fixture's output and the stream is closed
        // after loading.
        FileInputStream in = new FileInputStream(file);
        p.load(in);
        in.close();
        return p;
    }

    @Test
    public void generateWritesThePackage() throws Exception {
        Fixture f = new Fixture();
        SASReport report = f.mainReport();
        f.generate(report);
        String[] data = { "Plain_0", "Texts_0", "ByRegion", "ByRegion_0", "ByRegion_1", "ByRegion_2", "Cube_0" };
        for (int i = 0; i < data.length; i++)
            assertTrue(data[i], f.file("data/" + data[i] + ".xml").isFile());
        // one include per data file
        assertEquals(data.length, report.getData().getIncludeList().size());
        // The data directory holds one entry more than the data files, namely
        // expression.properties.
        assertEquals(data.length + 1, f.file("data").list().length);
        assertTrue(f.file("report.srx").isFile());

        Properties images = load(f.file("images/image.properties"));
        // The image properties map the source path of logo.png in the work directory to the copied
        // file's name under images.
        assertTrue(f.file("images/" + images.getProperty(new File(f.workDir, "logo.png").getPath())).isFile());
        Properties graphs = load(f.file("graphs/graph.properties"));
        // One graph entry per page, GraphData_0 to GraphData_2, each naming a file under graphs.
        assertEquals(3, graphs.size());
        for (int page = 0; page < 3; page++)
            assertTrue(f.file("graphs/" + graphs.getProperty("GraphData_" + page)).isFile());

        assertEquals("East", load(f.file("prompt.properties")).getProperty("regionPrompt"));
        assertEquals("REGION", load(f.file("names.properties")).getProperty("Plain->region"));
        assertTrue(load(f.file("Filter.properties")).getProperty("PlainTable_0").indexOf("2023") >= 0);
        assertNotNull(load(f.file("Breadcrumb.properties")).getProperty("CubeTable"));
        Properties expressions = load(f.file("data/expression.properties"));
        assertEquals("Sales by region", expressions.getProperty("Texts->DataSourceLabel"));
        assertEquals("West", expressions.getProperty("Texts_0->region->VariableValue"));
    }

    @Test
    public void aTextOverTheCubeShowsTheMeasureCellAndSharesTheTablesDataFile() throws Exception {
        Fixture f = new Fixture();
        SASReport report = f.mainReport();
        Text text = new Text();
        String[] items = { "amount", "qtr" };
        for (int i = 0; i < items.length; i++) {
            Expression e = new Expression();
            e.setItem("VariableValue");
            e.setExpression(items[i]);
            text.getRichTextElements().add(e);
        }
        ((Section) report.getView().getSections().get(2)).getBody().getVisualElements().add(text);
        EmbeddedDataGenerator generator = f.generate(report);
        // the table's and the text's Cube_0 is included and packed once
        assertEquals(7, report.getData().getIncludeList().size());
        File archive = new File(f.workDir, "report.zip");
        generator.buildResultPackage().publishAndClosePackage(archive, null, null);
        ZipFile zip = new ZipFile(archive);
        // Fourteen entries, the same count as without the text, so Cube_0 is not packed twice.
        assertEquals(14, zip.size());
        zip.close();
        Properties expressions = load(f.file("data/expression.properties"));
        // Q1 of 2024
        assertEquals("75.0", expressions.getProperty("Cube_0->amount->VariableValue"));
        // a category, no measure
        assertEquals("QTR", expressions.getProperty("Cube_0->qtr->VariableLabel"));
        // qtr is a category rather than a measure, so only its label is written and no value.
        assertNull(expressions.getProperty("Cube_0->qtr->VariableValue"));
    }

    @Test
    public void everyResultRetrievedIsClosedAlsoForASecondSectionOverTheSameData() throws Exception {
        Fixture f = new Fixture();
        SASReport report = f.mainReport();
        ByGroupSection again = new ByGroupSection();
        // A second by-group section over the same data, grouped by region, makes the generator
        // retrieve results for that data again.
        again.setData(((Section) report.getView().getSections().get(1)).getData());
        again.getByGroupItems().add("region");
        report.getView().getSections().add(again);
        f.generate(report);
        assertFalse(f.results.isEmpty());
        // Zero open results means every retrieved result was closed, including those for the
        // repeated data.
        assertEquals(0, f.openResults());
    }

    @Test
    public void publishWritesOneArchive() throws Exception {
        Fixture f = new Fixture();
        EmbeddedDataGenerator generator = f.generate(f.mainReport());
        File archive = new File(f.workDir, "report.zip");
        generator.buildResultPackage().publishAndClosePackage(archive, null, null);
        ZipFile zip = new ZipFile(archive);
        List names = new ArrayList();
        for (Enumeration e = zip.entries(); e.hasMoreElements();)
            names.add(((ZipEntry) e.nextElement()).getName());
        zip.close();
        // report.srx must be the first entry of the archive.
        assertEquals("report.srx", names.get(0));
        assertTrue(names.containsAll(Arrays.asList(new String[] { "images/image.properties",
                "graphs/graph.properties", "data/ByRegion.xml", "data/ByRegion_2.xml", "data/Cube_0.xml" })));
        // report.srx, 2 property files, 7 data files, 1 image, 3 graphs
        assertEquals(14, names.size());
    }

    @Test
    public void getDataNameAndClose() throws Exception {
        Fixture f = new Fixture();
        EmbeddedDataGenerator generator = f.generate(f.mainReport());
        // getDataName joins the base name and index as base_index. Index 3 lies past ByRegion_0 to
        // ByRegion_2 and throws NoSuchElementException with the resource message.
        assertEquals("ByRegion_1", generator.getDataName("ByRegion", "1"));
        try {
            generator.getDataName("ByRegion", "3");
            fail();
        } catch (NoSuchElementException e) {
            assertEquals(RB.getStringResource("EmbeddedDataGenerator.getDataName.exception.txt"), e.getMessage());
        }
        generator.close();
        // close removes the output directory, and lookups fail afterwards as well.
        assertFalse(f.file("").exists());
        try {
            generator.getDataName("ByRegion", "1");
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void cancellationIsLoggedAtInfoThenAborting() throws Exception {
        Fixture f = new Fixture();
        // Records are collected in a synchronized list in case the logger is called from more than
        // one thread.
        final List records = Collections.synchronizedList(new ArrayList());
        Handler handler = new Handler() {
            public void publish(LogRecord r) { records.add(r); }
            public void flush() { }
            public void close() { }
        };
        Logger logger = Logger.getLogger(DefaultEmbeddedDataGenerator.class.getName());
        logger.addHandler(handler);
        try {
            ((com.ralnoro.report.render.CancellationImpl) f.configuration.getCancellation()).cancel();
            f.generate(f.mainReport());
            fail();
        } catch (CancelledEmbeddedDataException expected) {
        } finally {
            // The handler is removed in every case, so later tests do not feed this list.
            logger.removeHandler(handler);
        }
        // The last two records are the INFO cancellation, carrying the exception, followed by an
        // INFO "Aborting".
        LogRecord last = (LogRecord) records.get(records.size() - 1);
        LogRecord cancelled = (LogRecord) records.get(records.size() - 2);
        assertEquals(Level.INFO, cancelled.getLevel());
        assertTrue(cancelled.getThrown() instanceof CancelledEmbeddedDataException);
        assertEquals(Level.INFO, last.getLevel());
        assertEquals("Aborting", last.getMessage());
    }

    /**
     * The size limit is read once, when AbstractResultSetGenerator loads: the generation runs in a
     * class loader of its own, which loads that class anew after the property is set.
     */
    @Test
    public void resultsOverTheMaximumReportSizeStopTheGeneration() throws Exception {
        String key = "com.ralnoro.report.render.offline.impl.MaxReportSize";
        // A very small limit, so any generated result exceeds it.
        System.setProperty(key, "5");
        try {
            // The platform class loader as parent does not see application classes, so the
            // fixture, generator and H2 classes all come from these three locations and are loaded
            // anew.
            URLClassLoader loader = new URLClassLoader(new URL[] { location(Fixture.class),
                    location(DefaultEmbeddedDataGenerator.class), location(org.h2.Driver.class) },
                    ClassLoader.getPlatformClassLoader());
            // The instance is used through Callable, a platform type shared by both loaders; a
            // cast to Fixture.OverSize would fail because that class is loaded separately in each
            // loader.
            Callable run = (Callable) loader.loadClass(Fixture.OverSize.class.getName()).getConstructor().newInstance();
            // The expected string joins the thrown exception's class name with the count of open
            // results, which must be 0.
            assertEquals(EmbeddedDataReportOverSizeException.class.getName() + ", open results: 0", run.call());
            loader.close();
        } finally {
            // The property is cleared in every case, so other tests run without the limit.
            System.clearProperty(key);
        }
    }

    private static URL location(Class c) {
        // Returns the directory or archive the class was loaded from, for use as a class path
        // entry of the new loader.
        return c.getProtectionDomain().getCodeSource().getLocation();
    }
}
