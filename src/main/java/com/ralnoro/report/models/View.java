/*
 * The report view: one page setup, made and parented at construction, and the top-level Section
 * list.
 */
package com.ralnoro.report.models;

import java.util.List;

public class View extends ReportElementBase implements ViewElement {
    private PageSetup _pageSetup = (PageSetup) adopt(new PageSetup());
    private ElementList _sections = new ElementList(this, Section.class);

    public List getSections() { return _sections; }
    public PageSetup getPageSetup() { return _pageSetup; }
}
