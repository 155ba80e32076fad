/*
 * Makes a streamer for a given result set.
 */
package com.ralnoro.report.render.offline.data;

import com.ralnoro.iquery.execution2.ResultSetInterface;

public interface ResultSetStreamerFactory {
    ResultSetStreamer newResultSetStreamer(ResultSetInterface resultSet);
}
