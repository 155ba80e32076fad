package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

public class Value extends ReportElementBase implements ReportElement {
    private String _string;

    /** The value's text; null for a missing value. */
    public String getString() { return _string; }
    public void setString(String value) { _string = value; }
}
