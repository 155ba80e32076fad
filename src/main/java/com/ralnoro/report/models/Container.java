package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Container extends ReportElementBase implements VisualElement, VisualContainerInterface {
    public Container() { }
    public List getVisualElements() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getConstraint() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setConstraint(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getLayout() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setLayout(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setName(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setStyle(Style p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setStyleName(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setStyleScheme(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setInlineStyle(Style p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setAction(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setActionName(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setCondition(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setConditionName(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setLabel(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setPrompt(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
