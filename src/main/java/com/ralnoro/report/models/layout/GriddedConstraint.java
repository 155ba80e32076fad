package com.ralnoro.report.models.layout;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class GriddedConstraint {
    public GriddedConstraint() { }
    public void setColumn(int p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setRow(int p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setHalign(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setValign(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getHalign() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getValign() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
