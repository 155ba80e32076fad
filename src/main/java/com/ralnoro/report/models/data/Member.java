package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

/**
 * A member (name = unique name) of an axis tuple or of a hierarchy. Spans are only set when
 * greater than 1; totalType is "total", "subtotal" or null.
 */
public class Member extends ReportElementBase implements ReportElement {
    private String _label;
    private String _dimension;
    private String _level;
    private String _colSpan;
    private String _rowSpan;
    private String _totalType;
    private String _SASFormat;

    public String getLabel() { return _label; }
    public void setLabel(String label) { _label = label; }
    public String getDimension() { return _dimension; }
    public void setDimension(String dimension) { _dimension = dimension; }
    public String getLevel() { return _level; }
    public void setLevel(String level) { _level = level; }
    public String getColSpan() { return _colSpan; }
    public String getRowSpan() { return _rowSpan; }
    public String getTotalType() { return _totalType; }
    public String getSASFormat() { return _SASFormat; }
}
