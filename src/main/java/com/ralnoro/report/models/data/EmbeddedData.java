package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class EmbeddedData extends ReportElementBase implements ReportElement {
    public Dimensions getDimensions() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getAxes() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Variables getVariables() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public List getValuesList() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
