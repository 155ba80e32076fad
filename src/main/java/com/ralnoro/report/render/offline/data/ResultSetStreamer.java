/*
 * Streams a result set as text to a writer, given metadata and a caller's map; getValuesCount
 * reports the values written.
 */
package com.ralnoro.report.render.offline.data;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import java.io.Writer;
import java.util.Map;

public interface ResultSetStreamer {
    void write(Writer out, ResultSetInterface resultSet, IqMetadata iqMetadata, Map cache) throws EmbeddedDataException;
    int getValuesCount();
}
