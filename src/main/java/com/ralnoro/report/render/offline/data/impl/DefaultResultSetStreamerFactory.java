package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.report.render.offline.data.ResultSetStreamer;
import com.ralnoro.report.render.offline.data.ResultSetStreamerFactory;

/**
 * Result types 0 and 3 are OLAP (MDEmbedded); any other type is streamed as relational data.
 */
public class DefaultResultSetStreamerFactory implements ResultSetStreamerFactory {
    public ResultSetStreamer newResultSetStreamer(ResultSetInterface resultSet) {
        int type = resultSet.getType();
        if (type == 0 || type == 3) {
            return new OlapResultSetStreamer();
        }
        return new RelationalResultSetStreamer();
    }
}
