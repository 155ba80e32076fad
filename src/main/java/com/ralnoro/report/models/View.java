package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class View extends ReportElementBase implements ViewElement {
    public List getSections() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public PageSetup getPageSetup() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
