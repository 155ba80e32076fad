package com.ralnoro.report.models.conditions;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

/** A named condition: If tests and Choose blocks of When tests. */
public class Condition extends ReportElementBase implements ReportElement {
    private ElementList _ifList = new ElementList(this, If.class);
    private ElementList _chooseList = new ElementList(this, Choose.class);

    public List getIfList() { return _ifList; }
    public List getChooseList() { return _chooseList; }
}
