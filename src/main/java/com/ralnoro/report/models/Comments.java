package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Comments extends ReportElementBase implements ReportElement {
    public List getCommentList() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
