/*
 * Holds a text block as an ordered list of rich-text parts typed as ReportElement, created with
 * the block and changed only through the returned list.
 */
package com.ralnoro.report.models.text;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.VisualElement;

import java.util.List;

public class Text extends ReportElementBase implements VisualElement {
    private ElementList _richTextElements = new ElementList(this, ReportElement.class);

    public Text() { }
    /** StringData, Span, Expression, PromptValue, Date and ControlCharacter elements. */
    public List getRichTextElements() { return _richTextElements; }
}
