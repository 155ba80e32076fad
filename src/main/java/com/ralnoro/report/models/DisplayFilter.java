/*
 * Display filter rich text: a list of elements of any ReportElement type, each parented to the
 * filter when added.
 */
package com.ralnoro.report.models;

import java.util.List;

public class DisplayFilter extends ReportElementBase implements ReportElement {
    private ElementList _richTextElements = new ElementList(this, ReportElement.class);

    public DisplayFilter() { }
    public List getRichTextElements() { return _richTextElements; }
}
