package com.ralnoro.report.models.text;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

/** A control character of rich text, such as a line break. */
public class ControlCharacter extends ReportElementBase implements ReportElement {
    public static final String LINE_BREAK = "lineBreak";

    private String _character;

    public static ControlCharacter newLineBreak() {
        ControlCharacter c = new ControlCharacter();
        c._character = LINE_BREAK;
        return c;
    }

    public String getCharacter() { return _character; }
}
