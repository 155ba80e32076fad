/*
 * A string wrapped as a model element so actions can own it. The no-argument constructor is the
 * one ReportUtils.newInstance calls when copying; the other sets the value directly.
 */
package com.ralnoro.report.models.actions;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

public class URLValue extends ReportElementBase implements ReportElement {
    private String _value;

    public URLValue() { }
    public URLValue(String value) { _value = value; }
    public String getValue() { return _value; }
    public void setValue(String value) { _value = value; }
}
