package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Style extends ReportElementBase implements ReportElement {
    public Style() { }
    public void putProperty(String p0, String p1) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void removeProperty(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getProperty(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
