/*
 * An OLAP dimension holding a display label and its Hierarchy list. The inherited name field holds
 * the unique name and the label is kept apart from it. Hierarchies added get this dimension as
 * parent and appear in getChildren.
 */
package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

/** An OLAP dimension (name = unique name) with its hierarchies. */
public class Dimension extends ReportElementBase implements ReportElement {
    private String _label;
    private ElementList _hierarchies = new ElementList(this, Hierarchy.class);

    public String getLabel() { return _label; }
    public void setLabel(String label) { _label = label; }
    public List getHierarchies() { return _hierarchies; }
}
