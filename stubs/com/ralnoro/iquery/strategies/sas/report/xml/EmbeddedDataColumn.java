// Stand-in for the query service's description of a column of embedded data.
package com.ralnoro.iquery.strategies.sas.report.xml;

public class EmbeddedDataColumn {
    private String _name;
    private String _label;
    private String _encoding;
    private String _sasFormat;
    private String _type;

    public void setName(String name) { _name = name; }
    public String getName() { return _name; }
    public void setLabel(String label) { _label = label; }
    public String getLabel() { return _label; }
    public void setEncoding(String encoding) { _encoding = encoding; }
    public String getEncoding() { return _encoding; }
    public void setSASFormat(String format) { _sasFormat = format; }
    public String getSASFormat() { return _sasFormat; }
    /** "Numeric" or "String". */
    public void setType(String type) { _type = type; }
    public String getType() { return _type; }
}
