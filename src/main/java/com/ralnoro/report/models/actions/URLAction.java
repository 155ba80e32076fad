package com.ralnoro.report.models.actions;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class URLAction extends ReportElementBase implements ReportElement {
    public URLAction() { }
    public void setName(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setURL(URLValue p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
