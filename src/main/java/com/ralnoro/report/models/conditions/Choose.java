/*
 * An ordered block of When tests; each When added to the list gets this Choose as parent.
 */
package com.ralnoro.report.models.conditions;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

public class Choose extends ReportElementBase implements ReportElement {
    private ElementList _whenList = new ElementList(this, When.class);

    public List getWhenList() { return _whenList; }
}
