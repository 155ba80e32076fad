package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class LinkedContainer extends Container {
    public Style getStyle() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getStyleName() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getStyleScheme() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getStyleSchemeName() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getAction() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getActionName() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getCondition() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getConditionName() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getConstraint() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getLabel() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getLayout() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getPrompt() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public List getVisualElements() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public VisualContainerInterface getParentContainer() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
