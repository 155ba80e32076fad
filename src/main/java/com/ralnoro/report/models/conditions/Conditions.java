package com.ralnoro.report.models.conditions;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Conditions extends ReportElementBase implements ReportElement {
    public List getConditionList() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
