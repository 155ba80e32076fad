package com.ralnoro.report.render.offline.data.impl;

import java.io.*;
import java.util.*;

public class XmlRowWriter implements RowWriter {
    public XmlRowWriter(XmlWriter p0) { }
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
