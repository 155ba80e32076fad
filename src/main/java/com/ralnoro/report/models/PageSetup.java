package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class PageSetup extends ReportElementBase implements ReportElement {
    public List getPageHeaders() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public List getPageFooters() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
