/*
 * Writes a result set's retrieval date, if there is one, as a single ResultSetDate element through
 * an XmlWriter at the given indent level. The date is formatted in the default time zone, with no
 * milliseconds and no zone offset.
 */
package com.ralnoro.report.render.offline.data.impl;

import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes when a result was retrieved: &lt;ResultSetDate&gt;yyyy-MM-dd'T'HH:mm:ss&lt;/ResultSetDate&gt;.
 * A null date writes nothing.
 */
public class DateWriter {
    private final XmlWriter _xmlWriter;

    public DateWriter(int tabLevel, Writer out) {
        _xmlWriter = new XmlWriter(tabLevel, out);
    }

    public void writeDate(Date date) throws IOException {
        if (date != null) {
            _xmlWriter.startTag("ResultSetDate", false);
            // A new formatter is built on each call, so calls share no formatter state.
            _xmlWriter.addContent(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date));
            _xmlWriter.endTag("ResultSetDate", false);
        }
    }
}
