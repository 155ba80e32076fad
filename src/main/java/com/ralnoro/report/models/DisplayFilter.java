package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class DisplayFilter extends ReportElementBase implements ReportElement {
    public DisplayFilter() { }
    public List getRichTextElements() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getEffectiveStylePropertyValue(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Style getInlineStyle() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
