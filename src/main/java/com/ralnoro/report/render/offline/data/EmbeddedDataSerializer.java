/*
 * Writes one named result set, with its query metadata, to an output stream, reporting failures as
 * EmbeddedDataException.
 */
package com.ralnoro.report.render.offline.data;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import java.io.OutputStream;

public interface EmbeddedDataSerializer {
    void write(OutputStream out, IqMetadata iqMetadata, String dataName, ResultSetInterface resultSet) throws EmbeddedDataException;
}
