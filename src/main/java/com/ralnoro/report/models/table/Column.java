package com.ralnoro.report.models.table;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Column extends ReportElementBase implements ReportElement {
    public Column() { }
    public String getVariable() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setVariable(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Label getLabel() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setLabel(Label p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getCondition() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getConditionName() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
