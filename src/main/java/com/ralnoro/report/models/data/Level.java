/*
 * Holds an OLAP level's label and its depth; the depth is a plain int with no range check and is 0
 * until set.
 */
package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

/** An OLAP level (name = unique name). */
public class Level extends ReportElementBase implements ReportElement {
    private String _label;
    private int _depth;

    public String getLabel() { return _label; }
    public void setLabel(String label) { _label = label; }
    public int getDepth() { return _depth; }
    public void setDepth(int depth) { _depth = depth; }
}
