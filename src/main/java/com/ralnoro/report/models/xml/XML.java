package com.ralnoro.report.models.xml;

import com.ralnoro.report.models.SASReport;
import java.io.*;
import java.util.*;

public class XML {
    public static void writeReport(SASReport p0, OutputStream p1) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public static Object readReport(InputStream p0, ReaderConfig p1) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public static class ReaderConfig {
        public ReaderConfig(Object p0, boolean p1, Object p2, IncludeHandler p3) { }
    }
}
