/*
 * Represents one properties file of an offline package. It writes the given Properties to a file
 * in the given directory and supplies the name, folder prefix and include that packing needs. The
 * file name serves as context name, packed name and include name alike.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.Include;
import com.ralnoro.report.render.offline.EmbeddedDataException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A property file of the package, e.g. "graph.properties" written to the graph directory and packed
 * under the "graphs" folder. Its context name is its file name.
 */
public class EmbeddedPropertyFile implements EmbeddedFile {
    private final String _fileName;
    private final File _file;
    private final Properties _properties;
    private final String _prefix;

    public EmbeddedPropertyFile(String fileName, File dir, Properties properties, String prefix) {
        _fileName = fileName;
        // The path is fixed here, but the directory is not created, so writePropertyFile throws if
        // the directory is missing.
        _file = new File(dir, fileName);
        _properties = properties;
        _prefix = prefix;
    }

    public void writePropertyFile() throws EmbeddedDataException {
        try {
            OutputStream out = new FileOutputStream(_file);
            try {
                // Even with a null comment, store writes a timestamp comment line first, and the
                // stream form encodes in ISO 8859-1.
                _properties.store(out, null);
            } finally {
                // The stream is closed even when store fails, and an IOException from either call
                // is rethrown as EmbeddedDataException.
                out.close();
            }
        } catch (IOException e) {
            throw new EmbeddedDataException(e);
        }
    }

    public String getContextName() {
        return _fileName;
    }

    public File getFile() {
        return _file;
    }

    public String getNameWithExtension() {
        return _fileName;
    }

    public String getDir() {
        return _prefix;
    }

    public Include createInclude() {
        return EmbeddedDataFile.createInclude(_prefix, _fileName, _fileName);
    }

    public String getDescription() {
        return "properties";
    }
}
