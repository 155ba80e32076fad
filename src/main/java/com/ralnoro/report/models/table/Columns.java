/*
 * Holds the ordered Column elements of a table or column group in one list created with the
 * object.
 */
package com.ralnoro.report.models.table;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

public class Columns extends ReportElementBase implements ReportElement {
    private ElementList _columnsList = new ElementList(this, Column.class);

    public List getColumnsList() { return _columnsList; }
}
