/*
 * Holder of the report's named Condition elements, created and parented by the SASReport
 * constructor; each condition added gets it as parent.
 */
package com.ralnoro.report.models.conditions;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

public class Conditions extends ReportElementBase implements ReportElement {
    private ElementList _conditionList = new ElementList(this, Condition.class);

    public List getConditionList() { return _conditionList; }
}
