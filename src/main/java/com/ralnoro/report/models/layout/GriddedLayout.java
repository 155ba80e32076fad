/*
 * Holds a grid's row and column counts plus optional row height, column width and spacing; the
 * counts have no setters, so callers fix them with the five-argument constructor.
 */
package com.ralnoro.report.models.layout;

/** A grid of rows and columns; row heights, column widths and cell spacing as given (or null). */
public class GriddedLayout {
    private int _rows;
    private int _columns;
    private Object _rowHeight;
    private Object _columnWidth;
    private Object _spacing;

    /**
     * Leaves both counts 0 and the three sizes null.
     */
    public GriddedLayout() { }

    public GriddedLayout(int rows, int columns, Object rowHeight, Object columnWidth, Object spacing) {
        _rows = rows;
        _columns = columns;
        _rowHeight = rowHeight;
        _columnWidth = columnWidth;
        _spacing = spacing;
    }

    public int getRows() { return _rows; }
    public int getColumns() { return _columns; }
    public Object getRowHeight() { return _rowHeight; }
    public void setRowHeight(Object height) { _rowHeight = height; }
    public Object getColumnWidth() { return _columnWidth; }
    public void setColumnWidth(Object width) { _columnWidth = width; }
    public Object getSpacing() { return _spacing; }
}
