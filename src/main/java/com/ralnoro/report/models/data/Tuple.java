package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Tuple extends ReportElementBase implements ReportElement {
    public List getMemberList() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
