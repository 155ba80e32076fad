package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class ReportProperties extends ReportElementBase implements ReportElement {
    public List getPropertyList() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
