package com.ralnoro.report.models.data;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class IQData extends ReportElementBase implements DataElement {
    public IQData() { }
    public void setName(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getName() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setDataType(String p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public String getDataType() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public BusinessQuery getBusinessQuery(int p0) throws MetadataException {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getIncludeReference() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public int getEmbeddedDataCount() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
