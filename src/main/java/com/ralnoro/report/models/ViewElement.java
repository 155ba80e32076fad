/*
 * Elements that expose an inline style and accept a style scheme name.
 */
package com.ralnoro.report.models;

public interface ViewElement extends ReportElement {
    Style getInlineStyle();
    void setStyleSchemeName(String name);
}
