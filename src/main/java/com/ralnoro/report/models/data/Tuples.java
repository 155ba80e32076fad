/*
 * Holds an ordered list of Tuple elements created with the object; with no setter, callers change
 * it through the returned list.
 */
package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

public class Tuples extends ReportElementBase implements ReportElement {
    private ElementList _tupleList = new ElementList(this, Tuple.class);

    public List getTupleList() { return _tupleList; }
}
