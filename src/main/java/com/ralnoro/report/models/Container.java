/*
 * A visual element that itself holds visual elements in a gridded layout, plus style, action,
 * condition, label and prompt settings. Elements added to its list get this container as parent,
 * so their getParentContainer returns it. Action, condition, label and prompt go through own,
 * which parents only ReportElement values. The layout is made as a one-cell grid on the first
 * getLayout call.
 */
package com.ralnoro.report.models;

import com.ralnoro.report.models.layout.GriddedLayout;

import java.util.List;

public class Container extends ReportElementBase implements VisualElement, VisualContainerInterface {
    /**
     * Declaration order of these fields is the order in which getChildren and ReportUtils copies
     * visit them, after the superclass fields.
     */
    private Style _style;
    /**
     * The name fields are independent strings: setting a name does not change the matching object
     * field, or the reverse.
     */
    private String _styleName;
    private Object _styleScheme;
    private Object _action;
    private String _actionName;
    private Object _condition;
    private String _conditionName;
    private Object _label;
    private Object _prompt;
    private GriddedLayout _layout;
    private ElementList _visualElements = new ElementList(this, VisualElement.class);

    public Container() { }
    public List getVisualElements() { return _visualElements; }

    /** Never null: a one-cell layout is made on first use. */
    public Object getLayout() {
        if (_layout == null) _layout = new GriddedLayout(1, 1, null, null, null);
        return _layout;
    }
    /**
     * A value that is not a GriddedLayout throws ClassCastException here; null lets the next
     * getLayout make a fresh one-cell layout.
     */
    public void setLayout(Object layout) { _layout = (GriddedLayout) layout; }

    public Style getStyle() { return _style; }
    public void setStyle(Style style) {
        _style = style;
        // The style is parented but not listed by getChildren, which skips every Style; a null
        // style is stored and adopt ignores it.
        adopt(style);
    }
    public String getStyleName() { return _styleName; }
    public void setStyleName(String name) { _styleName = name; }
    public Object getStyleScheme() { return _styleScheme; }
    public void setStyleScheme(Object scheme) { _styleScheme = scheme; }
    public Object getAction() { return _action; }
    public void setAction(Object action) { _action = own(action); }
    public String getActionName() { return _actionName; }
    public void setActionName(String name) { _actionName = name; }
    public Object getCondition() { return _condition; }
    public void setCondition(Object condition) { _condition = own(condition); }
    public String getConditionName() { return _conditionName; }
    public void setConditionName(String name) { _conditionName = name; }
    public Object getLabel() { return _label; }
    public void setLabel(Object label) { _label = own(label); }
    public Object getPrompt() { return _prompt; }
    public void setPrompt(Object prompt) { _prompt = own(prompt); }

    /**
     * Null and non-element values pass through unchanged; only ReportElement values get this
     * container as parent.
     */
    private Object own(Object o) {
        return o instanceof ReportElement ? adopt((ReportElement) o) : o;
    }
}
