package com.ralnoro.report.models;

import com.ralnoro.report.models.layout.GriddedLayout;

import java.util.List;

/** A band of a section or page: visual elements placed by a gridded layout. */
public abstract class AbstractBand extends ReportElementBase implements Band {
    private ElementList _visualElements = new ElementList(this, VisualElement.class);
    private GriddedLayout _layout;

    public List getVisualElements() { return _visualElements; }

    /** Never null: a one-cell layout is made on first use. */
    public Object getLayout() {
        if (_layout == null) _layout = new GriddedLayout(1, 1, null, null, null);
        return _layout;
    }
    public void setLayout(Object layout) { _layout = (GriddedLayout) layout; }
}
