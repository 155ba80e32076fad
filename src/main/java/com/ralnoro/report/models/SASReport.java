/*
 * The root of the report model, with no parent of its own unless one is set. The constructor
 * builds the view, data and the five holders (conditions, actions, formats, comments, properties)
 * and parents each to the report, so their getters return non-null values unless setView or
 * setData is given null. It does not extend ReportElementBase, so getChildren is written by hand
 * and lists the view alone; walks through getChildren never reach the data, conditions or other
 * holders.
 */
package com.ralnoro.report.models;

import com.ralnoro.report.models.actions.Actions;
import com.ralnoro.report.models.conditions.Conditions;
import com.ralnoro.report.models.data.Data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The report: its view (the only child) plus data, conditions, actions, formats, comments and
 * properties, each reached through its own getter and never null.
 */
public class SASReport implements ReportElement {
    /**
     * Transient, so ReportUtils state fields leave it out and a copy starts without a parent.
     */
    private transient ReportElement _parent;
    private String _name;
    private String _version;
    private Date _dateCreated;
    private Date _dateModified;
    private String _application;
    private String _applicationVersion;
    /** Whether XML writes styles as CSS text. */
    private boolean _CSSStyles;
    private View _view;
    private Data _data;
    private Conditions _conditions;
    private Actions _actions;
    private Formats _formats;
    private Comments _comments;
    private ReportProperties _properties;

    /**
     * View and data go through their setters; the other holders have no setters and are adopted
     * directly.
     */
    public SASReport() {
        setView(new View());
        setData(new Data());
        _conditions = (Conditions) adopt(new Conditions());
        _actions = (Actions) adopt(new Actions());
        _formats = (Formats) adopt(new Formats());
        _comments = (Comments) adopt(new Comments());
        _properties = (ReportProperties) adopt(new ReportProperties());
    }

    /**
     * Local version of the base-class adopt, because this class does not extend ReportElementBase;
     * null is returned unchanged, so setView(null) leaves getChildren empty.
     */
    private ReportElement adopt(ReportElement e) {
        if (e != null) e.setParent(this);
        return e;
    }

    public ReportElement getParent() { return _parent; }
    public void setParent(ReportElement parent) { _parent = parent; }

    /** The view only. */
    public List getChildren() {
        // A new list on each call, so changing it does not change the report.
        List children = new ArrayList();
        if (_view != null) children.add(_view);
        return children;
    }

    /** Records the application that wrote the report. */
    public void registerApplication(String name, String version) {
        _application = name;
        _applicationVersion = version;
    }
    public String getApplication() { return _application; }
    public String getApplicationVersion() { return _applicationVersion; }

    /**
     * The Data replaced here keeps its parent link to this report.
     */
    public void setData(Data data) { _data = (Data) adopt(data); }
    public Data getData() { return _data; }
    public View getView() { return _view; }
    public void setView(View view) { _view = (View) adopt(view); }
    public Conditions getConditions() { return _conditions; }
    public Actions getActions() { return _actions; }
    public Formats getFormats() { return _formats; }
    public Comments getComments() { return _comments; }
    public ReportProperties getProperties() { return _properties; }

    public void setCSSStyles(boolean css) { _CSSStyles = css; }
    public boolean isCSSStyles() { return _CSSStyles; }

    public String getVersion() { return _version; }
    public void setVersion(String version) { _version = version; }
    public String getName() { return _name; }
    public void setName(String name) { _name = name; }
    public Date getDateCreated() { return _dateCreated; }
    public void setDateCreated(Date date) { _dateCreated = date; }
    public Date getDateModified() { return _dateModified; }
    public void setDateModified(Date date) { _dateModified = date; }
}
