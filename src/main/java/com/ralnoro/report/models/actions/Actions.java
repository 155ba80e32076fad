/*
 * Holder of the report's actions, created and parented by SASReport. The list accepts any
 * ReportElement, and each one added gets this holder as parent.
 */
package com.ralnoro.report.models.actions;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

public class Actions extends ReportElementBase implements ReportElement {
    private ElementList _actionList = new ElementList(this, ReportElement.class);

    /** ReportLinkAction and URLAction elements. */
    public List getActionList() { return _actionList; }
}
