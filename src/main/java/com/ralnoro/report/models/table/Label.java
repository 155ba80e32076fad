/*
 * Holds the text that columns, rows and their groups use as label; it is null until set.
 */
package com.ralnoro.report.models.table;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

public class Label extends ReportElementBase implements ReportElement {
    private String _text;

    public Label() { }
    public String getText() { return _text; }
    public void setText(String text) { _text = text; }
}
