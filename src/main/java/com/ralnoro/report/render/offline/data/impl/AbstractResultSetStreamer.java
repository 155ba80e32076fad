/*
 * Base streamer that keeps the written-values count in one field; subclasses implement write and
 * record their count through setValuesCount, which getValuesCount then returns.
 */
package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.data.IqMetadata;
import com.ralnoro.report.render.offline.data.ResultSetStreamer;

import java.io.Writer;
import java.util.Map;

/**
 * Keeps the count of values a streamer has written.
 */
public abstract class AbstractResultSetStreamer implements ResultSetStreamer {
    /**
     * Zero until a subclass calls setValuesCount.
     */
    private int _valuesCount = 0;

    public int getValuesCount() {
        return _valuesCount;
    }

    /**
     * Replaces the count rather than adding to it, so a subclass passes its running total.
     */
    public void setValuesCount(int valuesCount) {
        _valuesCount = valuesCount;
    }

    public abstract void write(Writer out, ResultSetInterface resultSet, IqMetadata iqMetadata, Map cache) throws EmbeddedDataException;
}
