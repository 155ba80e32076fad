package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

/**
 * Data embedded in the package: relational (Variables and one ValuesList of rows) or OLAP (Axes,
 * Dimensions and a ValuesList of cells).
 */
public class EmbeddedData extends ReportElementBase implements ReportElement {
    /** When the result was retrieved (yyyy-MM-dd'T'HH:mm:ss), as the data writer gives it. */
    private String _resultSetDate;
    private Variables _variables;
    private ElementList _axes = new ElementList(this, Axis.class, true);
    private Dimensions _dimensions;
    private ElementList _valuesLists = new ElementList(this, ValuesList.class);

    public String getResultSetDate() { return _resultSetDate; }
    public Variables getVariables() { return _variables; }
    public void setVariables(Variables variables) { _variables = (Variables) adopt(variables); }
    /** The Axis elements (ColumnAxis, RowAxis). */
    public List getAxes() { return _axes; }
    public Dimensions getDimensions() { return _dimensions; }
    public void setDimensions(Dimensions dimensions) { _dimensions = (Dimensions) adopt(dimensions); }
    /** List of ValuesList. */
    public List getValuesList() { return _valuesLists; }
}
