package com.ralnoro.report.models.graph;

import com.ralnoro.report.models.Crumbtrail;
import com.ralnoro.report.models.DisplayFilter;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.VisualElement;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Graph extends ReportElementBase implements VisualElement {
    public int getChartType() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getAltImage() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public boolean isRenderable() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getAction() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getConstraint() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setDisplayFilter(DisplayFilter p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setCrumbtrail(Crumbtrail p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
