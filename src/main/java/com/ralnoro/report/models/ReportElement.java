/*
 * Tree node contract: a settable parent link and children in document order.
 */
package com.ralnoro.report.models;

import java.util.List;

public interface ReportElement {
    ReportElement getParent();
    void setParent(ReportElement parent);
    /** Sub-elements in document order. */
    List getChildren();
}
