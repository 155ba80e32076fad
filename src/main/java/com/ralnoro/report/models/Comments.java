/*
 * Holder of Comment elements; SASReport creates one, and each comment added gets this holder as
 * parent.
 */
package com.ralnoro.report.models;

import java.util.List;

public class Comments extends ReportElementBase implements ReportElement {
    private ElementList _commentList = new ElementList(this, Comment.class);

    public List getCommentList() { return _commentList; }
}
