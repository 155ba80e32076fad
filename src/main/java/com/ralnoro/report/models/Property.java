package com.ralnoro.report.models;

/** A named property of the report. */
public class Property extends ReportElementBase implements ReportElement {
    private String _value;

    public String getValue() { return _value; }
    public void setValue(String value) { _value = value; }
}
