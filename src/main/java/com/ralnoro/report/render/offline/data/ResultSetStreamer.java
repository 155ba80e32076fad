package com.ralnoro.report.render.offline.data;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import java.io.*;
import java.util.*;

public interface ResultSetStreamer {
    void write(Writer out, ResultSetInterface resultSet, IqMetadata iqMetadata, Map cache) throws EmbeddedDataException;
    int getValuesCount();
}
