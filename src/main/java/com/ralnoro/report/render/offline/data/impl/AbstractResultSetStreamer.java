package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.data.IqMetadata;
import java.io.*;
import java.util.*;

public abstract class AbstractResultSetStreamer {
    public AbstractResultSetStreamer() { }
    public int getValuesCount() {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
    public void setValuesCount(int p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
    public abstract void write(Writer p0, ResultSetInterface p1, IqMetadata p2, Map p3) throws EmbeddedDataException;
}
