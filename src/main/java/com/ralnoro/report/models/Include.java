package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Include extends ReportElementBase implements ReportElement {
    public Include() { }
    public void setFile(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setContextName(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getContextName() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public ReportElement getParent() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
