/*
 * A single comment whose text is a plain string field, so copies and getChildren treat it as data,
 * not a sub-element.
 */
package com.ralnoro.report.models;

public class Comment extends ReportElementBase implements ReportElement {
    private String _text;

    public String getText() { return _text; }
    public void setText(String text) { _text = text; }
}
