package com.ralnoro.report.models.conditions;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class When extends ReportElementBase implements ReportElement {
    public String getTest() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setTest(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
