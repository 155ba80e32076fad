package com.ralnoro.report.models.table;

import com.ralnoro.report.models.Crumbtrail;
import com.ralnoro.report.models.DisplayFilter;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.VisualElement;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Table extends ReportElementBase implements VisualElement {
    public boolean isRenderable() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setCrumbtrail(Crumbtrail p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setDisplayFilter(DisplayFilter p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String determineTableType() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public List getColumnGroups() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public List getRowGroups() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
