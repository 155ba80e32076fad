package com.ralnoro.report.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A section repeated per by-group value. Break "after" gives a page per value combination, "no"
 * flattens the values into the enclosing page.
 */
public class ByGroupSection extends Section {
    private String _break = "after";
    private List _byGroupItems = new ArrayList();

    public String getBreak() { return _break; }
    public void setBreak(String value) { _break = value; }

    /** Data item ids (Strings) of the effective data's business query 0, outer first. */
    public List getByGroupItems() { return _byGroupItems; }
}
