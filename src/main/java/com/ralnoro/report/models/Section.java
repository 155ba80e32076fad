package com.ralnoro.report.models;

import java.util.List;

public class Section extends ReportElementBase implements ReportElement {
    private Header _header;
    private Body _body = (Body) adopt(new Body());
    private ElementList _sections = new ElementList(this, Section.class);
    private Footer _footer;

    public Section() { }
    /** Nested sections. */
    public List getSections() { return _sections; }

    public Section getParentSection() {
        return getParent() instanceof Section ? (Section) getParent() : null;
    }

    public Band getBody() { return _body; }

    /** Made on first use, so a new section can take header items. */
    public Band getHeader() {
        if (_header == null) setHeader(new Header());
        return _header;
    }
    public void setHeader(Header header) { _header = (Header) adopt(header); }

    /** Made on first use, so a new section can take footer items. */
    public Band getFooter() {
        if (_footer == null) setFooter(new Footer());
        return _footer;
    }
    public void setFooter(Footer footer) { _footer = (Footer) adopt(footer); }
}
