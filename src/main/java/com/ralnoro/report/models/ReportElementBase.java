package com.ralnoro.report.models;

import com.ralnoro.report.models.data.DataElement;

import java.util.*;

/**
 * Shared state of the report object model: parent, name, data, styles and constraint.
 * Subclasses declare which model interfaces they implement.
 */
public class ReportElementBase {
    private ReportElement _parent;
    private String _name;
    private DataElement _data;
    private Style _inlineStyle;
    private String _styleSchemeName;
    private Object _constraint;

    public ReportElement getParent() { return _parent; }
    public void setParent(ReportElement parent) { _parent = parent; }
    public List getChildren() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getName() { return _name; }
    public void setName(String name) { _name = name; }
    public DataElement getData() { return _data; }
    public void setData(DataElement data) { _data = data; }
    public DataElement getEffectiveData() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getType() { return getClass().getSimpleName(); }
    public String getDataName() { return _data == null ? null : _data.getName(); }
    public Style getInlineStyle() { return _inlineStyle; }
    public void setInlineStyle(Style style) { _inlineStyle = style; }
    public String getStyleSchemeName() { return _styleSchemeName; }
    public void setStyleSchemeName(String name) { _styleSchemeName = name; }
    public Object getConstraint() { return _constraint; }
    public void setConstraint(Object constraint) { _constraint = constraint; }
    public VisualContainerInterface getParentContainer() {
        return (_parent instanceof VisualContainerInterface) ? (VisualContainerInterface) _parent : null;
    }
}
