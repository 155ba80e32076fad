/*
 * Holder of the report's named Format elements; SASReport creates and parents one at construction.
 */
package com.ralnoro.report.models;

import java.util.List;

public class Formats extends ReportElementBase implements ReportElement {
    private ElementList _formats = new ElementList(this, Format.class);

    public List getFormats() { return _formats; }
}
