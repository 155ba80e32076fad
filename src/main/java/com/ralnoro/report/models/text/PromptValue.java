package com.ralnoro.report.models.text;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

/** The value of a prompt (value: the prompt's key) shown in text as its text. */
public class PromptValue extends ReportElementBase implements ReportElement {
    private String _value;
    private String _text;

    public String getValue() { return _value; }
    public void setValue(String value) { _value = value; }
    public String getText() { return _text; }
    public void setText(String text) { _text = text; }
}
