package com.ralnoro.report.models.table;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

/** A group of columns over a variable (a result set id), with an optional label. */
public class ColumnGroup extends ReportElementBase implements ReportElement {
    private String _variable;
    private Label _label;
    private Columns _columns;

    public Label getLabel() { return _label; }
    public void setLabel(Label label) { _label = (Label) adopt(label); }
    public Columns getColumns() { return _columns; }
    public void setColumns(Columns columns) { _columns = (Columns) adopt(columns); }
    public String getVariable() { return _variable; }
    public void setVariable(String variable) { _variable = variable; }
}
