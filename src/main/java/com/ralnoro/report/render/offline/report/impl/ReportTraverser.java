package com.ralnoro.report.render.offline.report.impl;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import java.io.*;
import java.util.*;

public class ReportTraverser {
    public ReportTraverser() { }
    public void registerAction(Class p0, ViewElementCommand p1) {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
    public void traverse(SASReport p0) throws EmbeddedDataException {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
    public void traverse(ReportElement p0) throws EmbeddedDataException {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
}
