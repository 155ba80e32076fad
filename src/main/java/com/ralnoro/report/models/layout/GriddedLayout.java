package com.ralnoro.report.models.layout;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class GriddedLayout {
    public GriddedLayout(int p0, int p1, Object p2, Object p3, Object p4) { }
    public void setRowHeight(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setColumnWidth(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
