package com.ralnoro.report.models;

import com.ralnoro.report.models.actions.Actions;
import com.ralnoro.report.models.conditions.Conditions;
import com.ralnoro.report.models.data.Data;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class SASReport implements ReportElement {
    private ReportElement _parent;
    public ReportElement getParent() { return _parent; }
    public void setParent(ReportElement parent) { _parent = parent; }
    public List getChildren() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public SASReport() { }
    public void registerApplication(String p0, String p1) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setData(Data p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Data getData() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Conditions getConditions() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Actions getActions() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Formats getFormats() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Comments getComments() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public ReportProperties getProperties() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public View getView() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setCSSStyles(boolean p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getVersion() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getName() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Date getDateCreated() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Date getDateModified() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
