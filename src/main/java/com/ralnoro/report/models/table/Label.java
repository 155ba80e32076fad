package com.ralnoro.report.models.table;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.Style;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Label extends ReportElementBase implements ReportElement {
    public Label() { }
    public Style getInlineStyle() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
