/*
 * Holds one piece of plain text, set by either constructor or the setter; the no-argument
 * constructor leaves it null.
 */
package com.ralnoro.report.models.text;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

/** Plain text. */
public class StringData extends ReportElementBase implements ReportElement {
    private String _text;

    public StringData() { }
    public StringData(String text) { _text = text; }
    public String getText() { return _text; }
    public void setText(String text) { _text = text; }
}
