package com.ralnoro.iquery.strategies.sas.report.xml;

import java.io.*;
import java.util.*;

public class EmbeddedDataColumn {
    public EmbeddedDataColumn() { }
    public void setName(String p0) {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public void setLabel(String p0) {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public void setEncoding(String p0) {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public void setSASFormat(String p0) {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public void setType(String p0) {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public String getName() {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public String getLabel() {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public String getEncoding() {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public String getSASFormat() {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public String getType() {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
}
