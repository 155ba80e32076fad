package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Member extends ReportElementBase implements ReportElement {
    public String getName() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
