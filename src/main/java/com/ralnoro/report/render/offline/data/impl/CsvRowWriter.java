package com.ralnoro.report.render.offline.data.impl;

import java.io.*;
import java.util.*;

public class CsvRowWriter implements RowWriter {
    public CsvRowWriter(Writer p0, XmlWriter p1) { }
    public void writeStart() {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
    public void writeRow(String[] p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
    public void writeEnd() {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
}
