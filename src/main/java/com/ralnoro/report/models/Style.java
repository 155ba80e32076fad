package com.ralnoro.report.models;

import java.util.LinkedHashMap;
import java.util.Map;

/** Style properties (name -> value, e.g. fontWeight -> bold), in the order they were put. */
public class Style extends ReportElementBase implements ReportElement {
    private Map _properties = new LinkedHashMap();

    public Style() { }
    public void putProperty(String name, String value) { _properties.put(name, value); }
    public void removeProperty(String name) { _properties.remove(name); }
    public String getProperty(String name) { return (String) _properties.get(name); }
    public Map getProperties() { return _properties; }
}
