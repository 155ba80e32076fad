/*
 * URL action holding a URLValue; setURL parents the value, and null simply clears it.
 */
package com.ralnoro.report.models.actions;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

public class URLAction extends ReportElementBase implements ReportElement {
    private URLValue _URL;

    public URLAction() { }
    public URLValue getURL() { return _URL; }
    public void setURL(URLValue url) { _URL = (URLValue) adopt(url); }
}
