/*
 * Holds one row of embedded data; the XML reader's CSV parsing builds it by adding one Value per
 * separator, in column order.
 */
package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

/** One row: a Value per column. */
public class Values extends ReportElementBase implements ReportElement {
    private ElementList _values = new ElementList(this, Value.class);

    public List getValues() { return _values; }
}
