package com.ralnoro.report.models;

/** A named format of the report. */
public class Format extends ReportElementBase implements ReportElement {
    private String _definition;

    public String getDefinition() { return _definition; }
    public void setDefinition(String definition) { _definition = definition; }
}
