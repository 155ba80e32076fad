package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

/** The columns of relational embedded data, in the order of the values of each row. */
public class Variables extends ReportElementBase implements ReportElement {
    private ElementList _variableList = new ElementList(this, Variable.class);

    public List getVariableList() { return _variableList; }
}
