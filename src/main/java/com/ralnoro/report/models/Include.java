package com.ralnoro.report.models;

/**
 * A data file included by the report's Data. Once read with an include handler its parent is the
 * IQData holding the included data.
 */
public class Include extends ReportElementBase implements ReportElement {
    private String _file;
    private String _contextName;

    public Include() { }
    public String getFile() { return _file; }
    public void setFile(String file) { _file = file; }
    public void setContextName(String name) { _contextName = name; }
    public String getContextName() { return _contextName; }
}
