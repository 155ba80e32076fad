package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Image extends ReportElementBase implements VisualElement {
    public Image() { }
    public void setFile(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getFile() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setAction(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setConstraint(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
