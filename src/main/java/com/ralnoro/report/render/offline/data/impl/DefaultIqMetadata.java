package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.render.offline.data.IqMetadata;
import java.io.*;
import java.util.*;

public class DefaultIqMetadata implements IqMetadata {
    public DefaultIqMetadata(BusinessQuery p0) { }
    public String[] getSasFormats() {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
    public boolean containsFormat(String p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
    public String getSasFormat(String p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
}
