/*
 * Holds an OLAP hierarchy's label together with its levels and members, each kept in an
 * ElementList that the hierarchy creates for itself.
 */
package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

/** An OLAP hierarchy (name = unique name) with its levels and members. */
public class Hierarchy extends ReportElementBase implements ReportElement {
    private String _label;
    private ElementList _levels = new ElementList(this, Level.class, true);
    private ElementList _members = new ElementList(this, Member.class, true);

    public String getLabel() { return _label; }
    public void setLabel(String label) { _label = label; }
    /**
     * Returns the field's own list, and there is no setter, so levels are added by changing this
     * list.
     */
    public List getLevels() { return _levels; }
    public List getMembers() { return _members; }
}
