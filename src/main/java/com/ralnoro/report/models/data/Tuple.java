/*
 * Holds one tuple as an ordered list of Member elements, created with the tuple and changed only
 * through the list the getter returns.
 */
package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

public class Tuple extends ReportElementBase implements ReportElement {
    private ElementList _memberList = new ElementList(this, Member.class);

    public List getMemberList() { return _memberList; }
}
