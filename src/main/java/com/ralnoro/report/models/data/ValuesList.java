package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

/** Rows of embedded data; for OLAP cells also the row count and the axes they span. */
public class ValuesList extends ReportElementBase implements ReportElement {
    private String _valuesCount;
    private String _columnAxis;
    private String _rowAxis;
    private ElementList _valuesElementList = new ElementList(this, Values.class);

    /** List of Values, one per row. */
    public List getValuesElementList() { return _valuesElementList; }
    public String getValuesCount() { return _valuesCount; }
    public void setValuesCount(String count) { _valuesCount = count; }
    public String getColumnAxis() { return _columnAxis; }
    public void setColumnAxis(String axis) { _columnAxis = axis; }
    public String getRowAxis() { return _rowAxis; }
    public void setRowAxis(String axis) { _rowAxis = axis; }
}
