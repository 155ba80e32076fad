package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

/** An OLAP axis (name and type ColumnAxis or RowAxis) with its tuples. */
public class Axis extends ReportElementBase implements ReportElement {
    private String _type;
    private Tuples _tuples;

    public String getType() { return _type; }
    public void setType(String type) { _type = type; }
    public Tuples getTuples() { return _tuples; }
    public void setTuples(Tuples tuples) { _tuples = (Tuples) adopt(tuples); }
}
