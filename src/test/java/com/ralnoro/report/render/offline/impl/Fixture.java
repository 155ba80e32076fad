/*
 * Builds the live reports the offline tests start from and runs embedded data generation for them.
 * The constructor creates a fresh in-memory H2 database holding 24 sales rows, plus a temporary
 * work directory, and mainReport or flattenedReport then build a report model over that table.
 * generate runs the generator into the work directory through a LiveReportModel that records every
 * result it retrieves. open generates first and only then reads the package back, so the package
 * exists before it is opened. The static all and find helpers walk a report with ReportTraverser
 * to locate elements for assertions.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.host.LiveReportModel;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.QueryFilter;
import com.ralnoro.report.models.ByGroupSection;
import com.ralnoro.report.models.Image;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.models.layout.GriddedConstraint;
import com.ralnoro.report.models.table.Table;
import com.ralnoro.report.models.text.Expression;
import com.ralnoro.report.models.text.PromptValue;
import com.ralnoro.report.models.text.Text;
import com.ralnoro.report.render.imagehandling.DefaultImageHandler;
import com.ralnoro.report.render.models.DataConnectionException;
import com.ralnoro.report.render.offline.EmbeddedDataGenerator;
import com.ralnoro.report.render.offline.EmbeddedDataGeneratorConfiguration;
import com.ralnoro.report.render.offline.EmbeddedDataGeneratorFactory;
import com.ralnoro.report.render.offline.report.impl.ReportTraverser;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import javax.imageio.ImageIO;

/**
 * The live reports the offline tests generate from, over an H2 table SALES with 3 regions,
 * 2 products, 2 years and 2 quarters.
 */
public class Fixture {
    /**
     * Incremented per instance, so every Fixture opens its own in-memory database (offline0,
     * offline1 and so on) and tests never see each other's rows.
     */
    private static int _count;
    public final Connection connection;
    public final File workDir;
    /**
     * Passed to every generator this fixture creates; the constructor sets its image handler.
     */
    public final EmbeddedDataGeneratorConfiguration configuration = new EmbeddedDataGeneratorConfiguration();
    /** The results that the generation retrieved. */
    public final List results = new ArrayList();

    public Fixture() throws Exception {
        // Loads the H2 driver so that DriverManager can resolve the jdbc:h2 URL.
        Class.forName("org.h2.Driver");
        connection = DriverManager.getConnection("jdbc:h2:mem:offline" + (_count++));
        Statement s = connection.createStatement();
        s.execute("CREATE TABLE SALES(REGION VARCHAR(10), PRODUCT VARCHAR(10), YR INT, QTR VARCHAR(2), AMOUNT DOUBLE)");
        String[] regions = { "West", "East", "North" };
        // Writes 3 × 2 × 4 = 24 rows: q runs from 0 to 3, giving the years 2023, 2023, 2024, 2024
        // and the quarters Q1, Q2, Q1, Q2, and the amount is 10r + p + q, so North, Ink, q = 3
        // gives 2024, Q2, 24.
        for (int r = 0; r < 3; r++)
            for (int p = 0; p < 2; p++)
                for (int q = 0; q < 4; q++)
                    s.execute("INSERT INTO SALES VALUES('" + regions[r] + "', '" + (p == 0 ? "Pens" : "Ink") + "', "
                            + (2023 + q / 2) + ", 'Q" + (1 + q % 2) + "', " + (10 * r + p + q) + ")");
        // Generation writes its package under this directory, and file() resolves paths inside it.
        workDir = Files.createTempDirectory("offline").toFile();
        configuration.setImageHandler(new DefaultImageHandler());
    }

    /** A plain section (table, texts, prompt), a by-group section (table, bar chart), an MD table and an image. */
    public SASReport mainReport() throws Exception {
        SASReport report = new SASReport();
        // Plain groups by region, sums the amount and filters on the year 2023; yr is not a result
        // item, so it filters without appearing as a column.
        IQData plain = data(report, "Plain", "2D", false);
        BusinessQuery q = plain.getBusinessQuery(0);
        item(q, "region", "REGION", false);
        item(q, "amount", "SUM(AMOUNT)", true);
        item(q, "yr", "YR", false).setResultItem(false);
        q.getFilters().add(new QueryFilter("yr", "=", "2023"));
        Section s0 = section(report, new Section(), plain);
        // PlainTable gets no data of its own, so it relies on the section's Plain data.
        s0.getBody().getVisualElements().add(view(new Table(), "PlainTable", null));
        IQData texts = data(report, "Texts", "2D", false);
        // This label is what the DataSourceLabel expression reads.
        texts.setLabel("Sales by region");
        item(texts.getBusinessQuery(0), "region", "REGION", false);
        Text text = (Text) view(new Text(), "Texts", texts);
        text.getRichTextElements().add(expression("VariableValue", "region"));
        text.getRichTextElements().add(expression("DataSourceLabel", null));
        PromptValue prompt = new PromptValue();
        prompt.setValue("regionPrompt");
        prompt.setText("East");
        text.getRichTextElements().add(prompt);
        s0.getBody().getVisualElements().add(text);
        File logo = new File(workDir, "logo.png");
        // A real 4 by 4 PNG, so that the image element points at an existing file the generator
        // can copy.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", logo);
        // The image is created here but added to the last section further down.
        Image image = (Image) view(new Image(), "Logo", null);
        image.setFile(logo.getPath());

        // byRegion is called twice, giving two separate data sets: ByRegion for the section and
        // GraphData for the chart, each grouped by region and product.
        ByGroupSection s1 = (ByGroupSection) section(report, new ByGroupSection(), byRegion(report, "ByRegion"));
        s1.getByGroupItems().add("region");
        s1.getBody().getVisualElements().add(view(new Table(), "RegionTable", null));
        Graph graph = (Graph) view(new Graph(), "RegionGraph", byRegion(report, "GraphData"));
        graph.setChartType(1);
        s1.getBody().getVisualElements().add(graph);

        // The cube is an OLAP MD query whose year and quarter items share the Time hierarchy; yr
        // filters on 2024 without being a result item.
        IQData cube = data(report, "Cube", "MD", true);
        q = cube.getBusinessQuery(0);
        item(q, "yr", "YR", false).setHierarchy("Time");
        item(q, "qtr", "QTR", false).setHierarchy("Time");
        item(q, "amount", "SUM(AMOUNT)", true);
        q.getDataItem("yr").setResultItem(false);
        q.getFilters().add(new QueryFilter("yr", "=", "2024"));
        Section s2 = section(report, new Section(), cube);
        s2.getBody().getVisualElements().add(view(new Table(), "CubeTable", null));
        // after the graphs, which point the image handler at the graph directory
        s2.getBody().getVisualElements().add(image);
        return report;
    }

    /** A by-group section ("after" on region) whose nested "no" section by product holds a table. */
    public SASReport flattenedReport() throws Exception {
        SASReport report = new SASReport();
        ByGroupSection top = (ByGroupSection) section(report, new ByGroupSection(), byRegion(report, "Flat"));
        top.getByGroupItems().add("region");
        ByGroupSection nested = new ByGroupSection();
        // The tests expect the product groups of this no-break section to become flattened rows
        // within each region page.
        nested.setBreak("no");
        nested.getByGroupItems().add("product");
        top.getSections().add(nested);
        nested.getBody().getVisualElements().add(view(new Table(), "FlatTable", null));
        return report;
    }

    public EmbeddedDataGenerator generate(SASReport report) throws Exception {
        // Both retrieval methods are overridden only to record each result in results, so that
        // openResults can later count the ones left open.
        LiveReportModel model = new LiveReportModel(report, connection) {
            public ResultSetInterface retrieveModelWithDataAsSpecified(BusinessQuery query) throws DataConnectionException {
                return retrieved(super.retrieveModelWithDataAsSpecified(query));
            }
            public ResultSetInterface retrieveModelWithData(BusinessQuery query) throws DataConnectionException {
                return retrieved(super.retrieveModelWithData(query));
            }
        };
        // The factory writes into the work directory; generateEmbeddedData must run before the
        // package can be read.
        EmbeddedDataGenerator generator = new EmbeddedDataGeneratorFactory(workDir.getPath())
                .newEmbeddedDataGenerator(model, configuration);
        generator.generateEmbeddedData();
        return generator;
    }

    /** Generates the report and opens the package over the live model. */
    public DefaultEmbeddedDataReportModel open(SASReport live) throws Exception {
        generate(live);
        // The embedded model pairs the package reader with a new LiveReportModel rather than the
        // recording one, so its lookups add nothing to results.
        return new DefaultEmbeddedDataReportModel(new FileBasedEmbeddedDataReportReader(workDir), new LiveReportModel(live, connection));
    }

    private ResultSetInterface retrieved(ResultSetInterface result) {
        results.add(result);
        return result;
    }

    /** How many retrieved results are still open (a closed result holds no result set). */
    public int openResults() throws Exception {
        int open = 0;
        for (Iterator i = results.iterator(); i.hasNext();)
            if (((ResultSetInterface) i.next()).getResultSet() != null) open++;
        return open;
    }

    public File file(String path) {
        // Paths are relative to the package subdirectory, e.g. file("data/Plain_0.xml").
        return new File(workDir, "package/" + path);
    }

    /** The elements of the class in the report, depth first. */
    public static List all(SASReport report, Class c) throws Exception {
        final List found = new ArrayList();
        ReportTraverser traverser = new ReportTraverser();
        traverser.registerAction(c, new ViewElementCommand() {
            // ArrayList.add returns true, so the command answers true for every matching element.
            public boolean execute(ReportElement e) {
                return found.add(e);
            }
        });
        traverser.traverse(report);
        return found;
    }

    /** The first element of the class with the name (any name for null). */
    public static ReportElementBase find(SASReport report, Class c, String name) throws Exception {
        for (Iterator i = all(report, c).iterator(); i.hasNext();) {
            ReportElementBase e = (ReportElementBase) i.next();
            if (name == null || name.equals(e.getName())) return e;
        }
        // Reached when no element matches.
        return null;
    }

    private IQData byRegion(SASReport report, String name) throws Exception {
        IQData data = data(report, name, "2D", false);
        BusinessQuery q = data.getBusinessQuery(0);
        item(q, "region", "REGION", false);
        item(q, "product", "PRODUCT", false);
        item(q, "amount", "SUM(AMOUNT)", true);
        return data;
    }

    private static IQData data(SASReport report, String name, String type, boolean olap) {
        IQData data = new IQData();
        data.setName(name);
        data.setDataType(type);
        BusinessQuery q = new BusinessQuery();
        q.setSource("SALES");
        q.setOLAP(olap);
        data.getBusinessQueries().add(q);
        report.getData().getIQDataList().add(data);
        return data;
    }

    /**
     * One id serves as the item id, its result set id and its intra-model id, and its upper-case
     * form serves as the label; item(q, "amount", "SUM(AMOUNT)", true) gives the label AMOUNT and
     * aggregate usage, and false would give group usage.
     */
    private static DataItem item(BusinessQuery q, String id, String expression, boolean aggregate) {
        DataItem item = new DataItem();
        item.setId(id);
        item.setResultSetID(id);
        item.setIntraModelID(id);
        item.setLabel(id.toUpperCase());
        item.setExpression(expression);
        item.setUsage(aggregate ? DataItemActionType.USAGE_AGGREGATE : DataItemActionType.USAGE_GROUP);
        q.getDataItems().add(item);
        return item;
    }

    private static Section section(SASReport report, Section section, IQData data) {
        section.setData(data);
        report.getView().getSections().add(section);
        return section;
    }

    /**
     * Every element gets a name and a GriddedConstraint; data is set only when given, so an
     * element passed null gets no data of its own here.
     */
    private static Object view(Object element, String name, IQData data) {
        ((ReportElementBase) element).setName(name);
        ((ReportElementBase) element).setConstraint(new GriddedConstraint());
        if (data != null)
            ((ReportElementBase) element).setData(data);
        return element;
    }

    private static Expression expression(String item, String expression) {
        Expression e = new Expression();
        e.setItem(item);
        e.setExpression(expression);
        return e;
    }

    /**
     * Generates the main report with the maximum report size given as a system property; run in a
     * class loader of its own, so that the size limit is read anew when the generator's class loads.
     * @return the name of the exception thrown and the count of results left open, or null
     */
    public static class OverSize implements Callable {
        public Object call() throws Exception {
            Fixture fixture = new Fixture();
            try {
                fixture.generate(fixture.mainReport());
                // Null means generation finished without an exception.
                return null;
            } catch (Exception e) {
                // The open count is taken after the failure, so it shows whether the results
                // retrieved so far were closed.
                return e.getClass().getName() + ", open results: " + fixture.openResults();
            }
        }
    }
}
