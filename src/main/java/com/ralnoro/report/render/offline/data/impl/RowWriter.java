package com.ralnoro.report.render.offline.data.impl;

import java.io.IOException;

/**
 * Writes the rows of relational embedded data, one String per column (null for a missing value).
 */
public interface RowWriter {
    void writeStart() throws IOException;
    void writeRow(String[] values) throws IOException;
    void writeEnd() throws IOException;
}
