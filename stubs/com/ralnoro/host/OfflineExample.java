// Example host: plays the live host's part (H2 data, a live report read from .srx) and runs the offline pipeline.
package com.ralnoro.host;

import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.xml.XML;
import com.ralnoro.report.render.imagehandling.DefaultImageHandler;
import com.ralnoro.report.render.offline.EmbeddedDataGenerator;
import com.ralnoro.report.render.offline.EmbeddedDataGeneratorConfiguration;
import com.ralnoro.report.render.offline.EmbeddedDataGeneratorFactory;
import com.ralnoro.report.render.offline.impl.DefaultEmbeddedDataReportModel;
import com.ralnoro.report.render.offline.impl.FileBasedEmbeddedDataReportReader;
import com.ralnoro.report.render.offline.view.EmbeddedViewTransformer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.zip.ZipFile;

import org.h2.tools.RunScript;

/**
 * Usage: OfflineExample data.sql report.srx outDir
 */
public class OfflineExample {

  public static void main(String[] args) throws Exception {
    if (args.length < 3) {
      fail("usage: OfflineExample <data.sql> <report.srx> <output folder>");
    }
    File script = new File(args[0]);
    File reportFile = new File(args[1]);
    File out = new File(args[2]);
    if (!script.isFile()) fail("missing data script: " + script);
    if (!reportFile.isFile()) fail("missing report: " + reportFile);

    Connection connection = DriverManager.getConnection("jdbc:h2:mem:example");
    Reader reader = new FileReader(script);
    try {
      RunScript.execute(connection, reader);
    } finally {
      reader.close();
    }
    SASReport report;
    InputStream in = new FileInputStream(reportFile);
    try {
      report = XML.readReport(in, new XML.ReaderConfig(null, true, null, null));
    } finally {
      in.close();
    }
    LiveReportModel live = new LiveReportModel(report, connection);

    // generate the package
    EmbeddedDataGeneratorConfiguration configuration = new EmbeddedDataGeneratorConfiguration();
    configuration.setImageHandler(new DefaultImageHandler());
    out.mkdirs();
    EmbeddedDataGenerator generator = new EmbeddedDataGeneratorFactory(out.getPath())
        .newEmbeddedDataGenerator(live, configuration);
    generator.generateEmbeddedData();

    // open the package, look up its data and rewrite the report for offline viewing
    DefaultEmbeddedDataReportModel model = new DefaultEmbeddedDataReportModel(
        new FileBasedEmbeddedDataReportReader(out), live);
    EmbeddedViewTransformer transformer = new EmbeddedViewTransformer(model, null, "http://localhost/reports");
    transformer.transform();
    transformer.saveReport(out.getPath());

    // publish the rewritten package as one archive
    File archive = new File(out, "package.zip");
    generator.buildResultPackage().publishAndClosePackage(archive, null, null);

    ZipFile zip = new ZipFile(archive);
    System.out.println("archive: " + archive.getPath() + " (" + zip.size() + " entries)");
    zip.close();
    System.out.println("offline report: " + new File(out, "package/report.srx").getPath());
    connection.close();
  }

  private static void fail(String message) {
    System.err.println(message);
    System.exit(1);
  }
}
