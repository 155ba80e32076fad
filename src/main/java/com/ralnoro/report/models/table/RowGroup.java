package com.ralnoro.report.models.table;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

/** A group of rows over a variable (a result set id), with an optional label. */
public class RowGroup extends ReportElementBase implements ReportElement {
    private String _variable;
    private Label _label;
    private Rows _rows;

    public Label getLabel() { return _label; }
    public void setLabel(Label label) { _label = (Label) adopt(label); }
    public Rows getRows() { return _rows; }
    public void setRows(Rows rows) { _rows = (Rows) adopt(rows); }
    public String getVariable() { return _variable; }
    public void setVariable(String variable) { _variable = variable; }
}
