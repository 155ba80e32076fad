package com.ralnoro.report.models.text;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

/** A date shown in text: its value, or (bound to data) the data's date when the value is unset. */
public class Date extends ReportElementBase implements ReportElement {
    private java.util.Date _value;

    public Object getValue() { return _value; }
    public void setValue(java.util.Date value) { _value = value; }
}
