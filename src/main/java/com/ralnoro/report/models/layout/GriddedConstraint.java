package com.ralnoro.report.models.layout;

/** The cell (1-based row and column) of an element in a gridded layout, and its alignment. */
public class GriddedConstraint {
    private int _column;
    private int _row;
    private Object _halign;
    private Object _valign;

    public GriddedConstraint() { }
    public int getColumn() { return _column; }
    public void setColumn(int column) { _column = column; }
    public int getRow() { return _row; }
    public void setRow(int row) { _row = row; }
    public void setHalign(Object halign) { _halign = halign; }
    public void setValign(Object valign) { _valign = valign; }
    public Object getHalign() { return _halign; }
    public Object getValign() { return _valign; }
}
