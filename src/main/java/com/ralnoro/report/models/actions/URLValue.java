package com.ralnoro.report.models.actions;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class URLValue extends ReportElementBase implements ReportElement {
    public URLValue(String p0) { }
    public String getValue() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
