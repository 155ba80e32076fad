package com.ralnoro.report.models.table;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Rows extends ReportElementBase implements ReportElement {
    public List getRowsList() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public ReportElement getParent() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
