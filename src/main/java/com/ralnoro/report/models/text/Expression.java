package com.ralnoro.report.models.text;

import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.ReportElementBase;

/**
 * A value of the effective data shown in text. Item null or "VariableValue" (expression: the
 * resultSetID of a data item), "DataSourceLabel" or "DataSourceDescription".
 */
public class Expression extends ReportElementBase implements DataViewElement {
    private String _item;
    private String _expression;

    public String getItem() { return _item; }
    public void setItem(String item) { _item = item; }
    public String getExpression() { return _expression; }
    public void setExpression(String expression) { _expression = expression; }
}
