// Stand-in for the business model behind a query: an OLAP query draws on one cube, its source.
package com.ralnoro.iquery.metadata.business;

import java.util.*;

public class BusinessModel {
    private final BusinessQuery _query;

    BusinessModel(BusinessQuery query) { _query = query; }

    public List getObjects(boolean recursive, Class type) {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
}
