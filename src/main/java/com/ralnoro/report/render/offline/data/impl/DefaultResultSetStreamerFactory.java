package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.report.render.offline.data.ResultSetStreamer;
import com.ralnoro.report.render.offline.data.ResultSetStreamerFactory;
import java.io.*;
import java.util.*;

public class DefaultResultSetStreamerFactory implements ResultSetStreamerFactory {
    public DefaultResultSetStreamerFactory() { }
    public ResultSetStreamer newResultSetStreamer(ResultSetInterface p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
}
