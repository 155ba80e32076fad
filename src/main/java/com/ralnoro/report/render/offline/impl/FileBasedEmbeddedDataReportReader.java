/*
 * Reads an offline report package laid out under a "package" subdirectory of the given directory.
 * report.srx is parsed into a SASReport, and the property files written by the generators are
 * loaded on demand. Each property getter passes its cached field to loadProperties, which reads
 * the file only while that field is null, so the first result is kept for the life of the reader.
 * A missing property file yields empty Properties rather than an error.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.xml.IncludeHandler;
import com.ralnoro.report.models.xml.XML;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.EmbeddedDataReportReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * A report reader implementation for reading embedded data from a file
 */
public class FileBasedEmbeddedDataReportReader implements EmbeddedDataReportReader {
    private final File _directory;
    private Properties _breadCrumbs;
    private Properties _images;
    private Properties _graphs;
    private Properties _filters;

    private Properties _names;


    private Properties _expressions;
    private Properties _prompts;
    public FileBasedEmbeddedDataReportReader(File directory) {
        //package dir that contains the report and data directory
        //report file is directory/report.srx data dir is directory/data
        if (!directory.isDirectory()) {
            String pattern = RB.getStringResource("FileBasedEmbeddedDataReportReader.FileBasedEmbeddedDataReportReader.NotDirectory.fmt.txt");
            throw new IllegalArgumentException(MessageFormat.format(pattern, directory.getName()));
        }
        // Every path below resolves under "package", e.g. "/out" gives "/out/package/report.srx"
        // and "/out/package/data". Only the given directory itself was checked above.
        this._directory = new File(directory, "package");
    }
    public String[] getDataFiles() {
        File dir = new File(_directory, "data");
        // File.list returns null when the data directory does not exist; the listing is not
        // cached.
        return dir.list();
    }
    /**
     * Not cached: each call opens and parses the file again.
     */
    public SASReport openSasReport() throws EmbeddedDataException {
        File file = new File(_directory, "report.srx");
        SASReport doc;
        doc = null;
        FileInputStream fis = null;
        try {
            final IncludeHandler includeHandler = new OfflineIncludeHandler(_directory.getPath());
			// Element ids are generated while reading, and includes go through the handler built
			// from the package path.
			boolean generateElementIds = true;
			XML.ReaderConfig config = new XML.ReaderConfig(null, generateElementIds, null, includeHandler);
            fis = new FileInputStream(file);
            doc = XML.readReport(fis, config );
        } catch(IOException e) {
            throw new EmbeddedDataException(e);
        } finally {
            // A failure on close is ignored, so it cannot replace the parse result or the original
            // exception.
            if (fis!=null) {
                try {
                    fis.close();
                }catch(IOException e) {
                    //ignore
                }
            }
        }
        return doc;
    }
    public Properties getBreadCrumbs() throws EmbeddedDataException {
    	//breadcrumbs are created in the package directory
        _breadCrumbs = loadProperties(_directory, "Breadcrumb.properties", _breadCrumbs);
        return _breadCrumbs;
    }

    public Properties getImages() throws EmbeddedDataException {
        File imagesDir = new File(_directory, "images");
        _images = loadProperties(imagesDir, ImageGenerator.IMAGE_PROPERTIES_FILE_NAME, _images);
        return _images;
    }

    public Properties getFilters() throws EmbeddedDataException {
        _filters = loadProperties(_directory, FilterGenerator.FILTER_PROPERTIES_FILE_NAME, _filters);
        return _filters;
    }

    public Properties getGraphs() throws EmbeddedDataException {
        File graphsDir = new File(_directory, "graphs");
        _graphs = loadProperties(graphsDir, GraphGenerator.GRAPH_PROPERTIES_FILE_NAME, _graphs);
        return _graphs;
    }

    /**
     * Returns props unchanged when it is non-null. A missing file caches empty Properties, so
     * later calls never retry. On any other IOException the exception escapes before the caller's
     * field is assigned, so the next call reads the file again.
     */
    private  Properties loadProperties(File fileDir, String propFileName, Properties props) throws EmbeddedDataException {
        if (props==null) {
            props = new Properties();
            try {
                FileInputStream fis = new FileInputStream(new File(fileDir, propFileName));
                try{
                    props.load(fis);
                }finally{
                    // Closed in an inner finally so the stream is released even when load fails.
                    fis.close();
                }
            }catch(FileNotFoundException fnfe) {
                //just return the empty properties.
            }catch(IOException e) {
                throw new EmbeddedDataException(e);
            }
        }
        return props;
    }

    public Properties getNames() throws EmbeddedDataException {
        _names = loadProperties(_directory, "names.properties", _names);
        return _names;
    }


    public Properties getExpressions() throws EmbeddedDataException {
        File expressionsDir = new File(_directory, "data");
        // Reads data/expression.properties, the file name ExpressionGenerator writes under.
        _expressions = loadProperties(expressionsDir, ExpressionGenerator.EXPRESSION_PROPERTIES_FILE_NAME, _expressions);
        return _expressions;
    }

    public Properties getPromptValue() throws EmbeddedDataException {
        _prompts = loadProperties(_directory, "prompt.properties", _prompts);
        return _prompts;
    }
}
