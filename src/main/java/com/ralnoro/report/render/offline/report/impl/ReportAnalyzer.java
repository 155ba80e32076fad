package com.ralnoro.report.render.offline.report.impl;

import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.report.models.ByGroupSection;
import com.ralnoro.report.models.data.Axis;
import java.io.*;
import java.util.*;

public class ReportAnalyzer {
    public ReportAnalyzer() { }
    public DataItem[] resolveByGroupSections(ByGroupSection p0) {
        throw new UnsupportedOperationException("pending: Live model stand-in: sections, by-group pages and ids");
    }
    public Axis findColumnAxis(Object p0) {
        throw new UnsupportedOperationException("pending: Live model stand-in: sections, by-group pages and ids");
    }
}
