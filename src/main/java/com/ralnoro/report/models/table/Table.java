/*
 * Holds a table's structure: lists of column and row groups created with the table, plus loose
 * Columns and Rows and other element fields set through adopt. determineTableType classifies the
 * table by the data type of its effective data.
 */
package com.ralnoro.report.models.table;

import com.ralnoro.report.models.Crumbtrail;
import com.ralnoro.report.models.DisplayFilter;
import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.VisualElement;
import com.ralnoro.report.models.data.IQData;

import java.util.List;

/** A table of its effective data: column and row groups, and loose columns and rows. */
public class Table extends ReportElementBase implements VisualElement {
    /**
     * Starts true, so the XML writer emits renderable only when it is false.
     */
    private boolean _renderable = true;
    private Crumbtrail _crumbtrail;
    private DisplayFilter _displayFilter;
    private ElementList _columnGroups = new ElementList(this, ColumnGroup.class);
    private ElementList _rowGroups = new ElementList(this, RowGroup.class);
    /**
     * Null until set; these columns and rows sit outside any group.
     */
    private Columns _columns;
    private Rows _rows;

    public boolean isRenderable() { return _renderable; }
    public void setRenderable(boolean renderable) { _renderable = renderable; }
    public Crumbtrail getCrumbtrail() { return _crumbtrail; }
    public void setCrumbtrail(Crumbtrail crumbtrail) { _crumbtrail = (Crumbtrail) adopt(crumbtrail); }
    public DisplayFilter getDisplayFilter() { return _displayFilter; }
    public void setDisplayFilter(DisplayFilter filter) { _displayFilter = (DisplayFilter) adopt(filter); }

    /** "MD" when the effective data is OLAP (MD or MDEmbedded), else "2D". */
    public String determineTableType() {
        // With no effective data the type is null and the result is "2D"; "MDEmbedded" maps to
        // "MD", while "2DEmbedded" or any unrecognised type maps to "2D".
        IQData data = (IQData) getEffectiveData();
        String type = data == null ? null : data.getDataType();
        return "MD".equals(type) || "MDEmbedded".equals(type) ? "MD" : "2D";
    }

    public List getColumnGroups() { return _columnGroups; }
    public List getRowGroups() { return _rowGroups; }
    public Columns getColumns() { return _columns; }
    public void setColumns(Columns columns) { _columns = (Columns) adopt(columns); }
    public Rows getRows() { return _rows; }
    public void setRows(Rows rows) { _rows = (Rows) adopt(rows); }
}
