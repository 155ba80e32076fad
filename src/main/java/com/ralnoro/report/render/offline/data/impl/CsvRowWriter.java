package com.ralnoro.report.render.offline.data.impl;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes rows inside a CSV element: values separated by commas, each row ended by ";\n". A value
 * holding a comma, semicolon, quote or line break is quoted, inner quotes doubled; null is empty.
 */
public class CsvRowWriter implements RowWriter {
    private final Writer _out;
    private final XmlWriter _xmlWriter;

    public CsvRowWriter(Writer out, XmlWriter xmlWriter) {
        _out = out;
        _xmlWriter = xmlWriter;
    }

    public void writeStart() throws IOException {
        _xmlWriter.startTag("CSV");
    }

    public void writeRow(String[] values) throws IOException {
        StringBuffer row = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                row.append(',');
            }
            String value = values[i];
            if (value != null && needsQuotes(value)) {
                value = "\"" + value.replace("\"", "\"\"") + "\"";
            }
            if (value != null) {
                row.append(value);
            }
        }
        row.append(";\n");
        // XML escaping of <, & and the like
        _xmlWriter.addContent(row.toString());
    }

    private static boolean needsQuotes(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (",;\"\r\n".indexOf(value.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }

    public void writeEnd() throws IOException {
        _xmlWriter.endTag("CSV");
    }
}
