package com.ralnoro.report.models.text;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.data.DataElement;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Date extends ReportElementBase implements ReportElement {
    public void setData(DataElement p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getValue() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setValue(java.util.Date p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
