/*
 * Holder of the report's Property elements, created and parented by the SASReport constructor.
 */
package com.ralnoro.report.models;

import java.util.List;

public class ReportProperties extends ReportElementBase implements ReportElement {
    private ElementList _propertyList = new ElementList(this, Property.class);

    public List getPropertyList() { return _propertyList; }
}
