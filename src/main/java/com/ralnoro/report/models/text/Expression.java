package com.ralnoro.report.models.text;

import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Expression extends ReportElementBase implements DataViewElement {
    public String getItem() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getExpression() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
