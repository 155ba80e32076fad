/*
 * Holds the ordered Row elements of a table or row group in one list created with the object.
 */
package com.ralnoro.report.models.table;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

public class Rows extends ReportElementBase implements ReportElement {
    private ElementList _rowsList = new ElementList(this, Row.class);

    public List getRowsList() { return _rowsList; }
}
