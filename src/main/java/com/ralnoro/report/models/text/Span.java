package com.ralnoro.report.models.text;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.Style;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Span extends ReportElementBase implements ReportElement {
    public Span() { }
    public List getRichTextElements() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Style getInlineStyle() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setInlineStyle(Style p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
