/*
 * Emits relational rows as nested XML through a shared XmlWriter. writeStart opens ValuesList,
 * each writeRow writes one Values element with a Value per column, and writeEnd closes the list,
 * so the calls must run in that order: start, rows, end.
 */
package com.ralnoro.report.render.offline.data.impl;

import java.io.IOException;

/**
 * Writes rows as ValuesList/Values/Value elements; a null value is an empty Value tag.
 */
public class XmlRowWriter implements RowWriter {
    private final XmlWriter _xmlWriter;

    public XmlRowWriter(XmlWriter xmlWriter) {
        _xmlWriter = xmlWriter;
    }

    public void writeStart() throws IOException {
        _xmlWriter.startTag("ValuesList");
    }

    public void writeRow(String[] values) throws IOException {
        _xmlWriter.startTag("Values");
        for (int i = 0; i < values.length; i++) {
            // A null still takes its column's place, as an empty Value element, so the values
            // after it keep their positions.
            if (values[i] == null) {
                _xmlWriter.emptyTag("Value");
            } else {
                _xmlWriter.startTag("Value", false);
                _xmlWriter.addContent(values[i]);
                _xmlWriter.endTag("Value", false);
            }
        }
        _xmlWriter.endTag("Values");
    }

    public void writeEnd() throws IOException {
        _xmlWriter.endTag("ValuesList");
    }
}
