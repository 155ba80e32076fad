package com.ralnoro.report.models.text;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class PromptValue extends ReportElementBase implements ReportElement {
    public String getValue() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public ReportElement getParent() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setParent(ReportElement p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
