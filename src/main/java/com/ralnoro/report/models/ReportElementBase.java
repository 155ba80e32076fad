package com.ralnoro.report.models;

import com.ralnoro.report.models.data.DataElement;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shared state of the report object model: parent, name, data, inline style and constraint.
 * Subclasses declare which model interfaces they implement. The state of an element is its
 * non-transient fields: copies, XML and getChildren() are derived from them, in declaration
 * order (superclass fields first).
 */
public class ReportElementBase implements ReportElement {
    private transient ReportElement _parent;
    private String _name;
    /** Own data; a reference to an IQData of the report's Data, written by name. */
    private DataElement _data;
    private Style _inlineStyle;
    private String _styleSchemeName;
    private Object _constraint;

    public ReportElement getParent() { return _parent; }
    public void setParent(ReportElement parent) { _parent = parent; }

    /**
     * Sub-elements in document order: element fields and the elements of list fields. Styles and
     * data references are not sub-elements.
     */
    public List getChildren() {
        List children = new ArrayList();
        for (Iterator i = ReportUtils.getStateFields(getClass()).iterator(); i.hasNext();) {
            Object value = ReportUtils.get((Field) i.next(), this);
            if (value instanceof ElementList) {
                for (Iterator j = ((List) value).iterator(); j.hasNext();) {
                    Object item = j.next();
                    if (item instanceof ReportElement) children.add(item);
                }
            } else if (value instanceof ReportElement && !(value instanceof Style) && !(value instanceof DataElement)) {
                children.add(value);
            }
        }
        return children;
    }

    public String getName() { return _name; }
    public void setName(String name) { _name = name; }
    public DataElement getData() { return _data; }
    public void setData(DataElement data) { _data = data; }

    /** The element's own data, or else its nearest ancestor's. */
    public DataElement getEffectiveData() {
        for (ReportElement e = this; e != null; e = e.getParent()) {
            if (e instanceof ReportElementBase && ((ReportElementBase) e)._data != null) {
                return ((ReportElementBase) e)._data;
            }
        }
        return null;
    }

    public String getType() { return getClass().getSimpleName(); }

    /** Name of the effective data. */
    public String getDataName() {
        DataElement data = getEffectiveData();
        return data == null ? null : data.getName();
    }

    /** Never null: an empty style is made on first use (empty styles are not written). */
    public Style getInlineStyle() {
        if (_inlineStyle == null) setInlineStyle(new Style());
        return _inlineStyle;
    }

    public void setInlineStyle(Style style) {
        _inlineStyle = style;
        if (style != null) style.setParent(this);
    }

    /** The property of the nearest inline style up the parent chain that sets it. */
    public String getEffectiveStylePropertyValue(String name) {
        for (ReportElement e = this; e != null; e = e.getParent()) {
            if (e instanceof ReportElementBase) {
                Style style = ((ReportElementBase) e)._inlineStyle;
                if (style != null && style.getProperty(name) != null) return style.getProperty(name);
            }
        }
        return null;
    }

    public String getStyleSchemeName() { return _styleSchemeName; }
    public void setStyleSchemeName(String name) { _styleSchemeName = name; }
    public Object getConstraint() { return _constraint; }
    public void setConstraint(Object constraint) { _constraint = constraint; }

    public VisualContainerInterface getParentContainer() {
        return (_parent instanceof VisualContainerInterface) ? (VisualContainerInterface) _parent : null;
    }

    /** Makes this element the parent of e (for element fields); returns e. */
    protected ReportElement adopt(ReportElement e) {
        if (e != null) e.setParent(this);
        return e;
    }
}
