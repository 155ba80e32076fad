/*
 * Holds styled rich text as an ordered list typed as ReportElement, so any report element,
 * including another Span, fits the declared type.
 */
package com.ralnoro.report.models.text;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

/** Styled rich text. */
public class Span extends ReportElementBase implements ReportElement {
    private ElementList _richTextElements = new ElementList(this, ReportElement.class);

    public Span() { }
    public List getRichTextElements() { return _richTextElements; }
}
