package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Section extends ReportElementBase implements ReportElement {
    public Section() { }
    public List getSections() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Section getParentSection() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Band getBody() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Band getHeader() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Band getFooter() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Style getInlineStyle() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setInlineStyle(Style p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
