package com.ralnoro.report.render.offline.report.impl;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import java.io.*;
import java.util.*;

public class QueryUtil {
    public QueryUtil() { }
    public ResultSetInterface getByGroupResultSet(ReportDataModelInterface p0, IQData p1, DataItem[] p2) {
        throw new UnsupportedOperationException("pending: Live model stand-in: sections, by-group pages and ids");
    }
}
