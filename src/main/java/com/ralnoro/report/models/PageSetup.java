/*
 * The view's page header and page footer bands in two lists; View creates one setup eagerly, and
 * each band added gets it as parent.
 */
package com.ralnoro.report.models;

import java.util.List;

public class PageSetup extends ReportElementBase implements ReportElement {
    private ElementList _pageHeaders = new ElementList(this, PageHeader.class);
    private ElementList _pageFooters = new ElementList(this, PageFooter.class);

    public List getPageHeaders() { return _pageHeaders; }
    public List getPageFooters() { return _pageFooters; }
}
