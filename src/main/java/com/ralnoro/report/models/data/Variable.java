/*
 * Holds the description of one relational column as text properties, with plain getters and
 * setters and no checks on the type or format values.
 */
package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

/** A column of relational embedded data: name, label, type (Numeric/String), format, encoding. */
public class Variable extends ReportElementBase implements ReportElement {
    private String _label;
    private String _type;
    /**
     * The XML writer names attributes after the field minus its underscore, so this field appears
     * as SASFormat; renaming it changes the XML.
     */
    private String _SASFormat;
    private String _encoding;

    public String getLabel() { return _label; }
    public void setLabel(String label) { _label = label; }
    public String getType() { return _type; }
    public void setType(String type) { _type = type; }
    public String getSASFormat() { return _SASFormat; }
    public void setSASFormat(String format) { _SASFormat = format; }
    public String getEncoding() { return _encoding; }
    public void setEncoding(String encoding) { _encoding = encoding; }
}
