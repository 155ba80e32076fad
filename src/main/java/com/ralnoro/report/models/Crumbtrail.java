/*
 * Crumbtrail rich text: a list of elements of any ReportElement type, each parented to the
 * crumbtrail when added.
 */
package com.ralnoro.report.models;

import java.util.List;

public class Crumbtrail extends ReportElementBase implements ReportElement {
    private ElementList _richTextElements = new ElementList(this, ReportElement.class);

    public Crumbtrail() { }
    public List getRichTextElements() { return _richTextElements; }
}
