package com.ralnoro.report.models.table;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.conditions.Condition;

/**
 * A row of a variable (a result set id; null or empty for a wildcard row), with an optional
 * label, an inline condition and the name of a condition of the report.
 */
public class Row extends ReportElementBase implements ReportElement {
    private String _variable;
    private Label _label;
    private Condition _condition;
    private String _conditionName;

    public Row() { }
    public String getVariable() { return _variable; }
    public void setVariable(String variable) { _variable = variable; }
    public Label getLabel() { return _label; }
    public void setLabel(Label label) { _label = (Label) adopt(label); }
    public Object getCondition() { return _condition; }
    public void setCondition(Condition condition) { _condition = (Condition) adopt(condition); }
    public String getConditionName() { return _conditionName; }
    public void setConditionName(String name) { _conditionName = name; }
}
