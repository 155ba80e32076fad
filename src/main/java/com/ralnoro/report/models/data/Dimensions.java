/*
 * Holder of Dimension elements; each one added gets this holder as parent and appears in
 * getChildren.
 */
package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

public class Dimensions extends ReportElementBase implements ReportElement {
    private ElementList _dimensionList = new ElementList(this, Dimension.class);

    public List getDimensionList() { return _dimensionList; }
}
