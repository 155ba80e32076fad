// Stand-in for the business model behind a query: an OLAP query draws on one cube, its source.
package com.ralnoro.iquery.metadata.business;

import java.util.List;
import java.util.ArrayList;

public class BusinessModel {
    private final BusinessQuery _query;

    BusinessModel(BusinessQuery query) { _query = query; }

    /** The model's objects of the given type; the only kind it holds is the cube of an OLAP query. */
    public List getObjects(boolean recursive, Class type) {
        List result = new ArrayList();
        if (_query.isOLAP() && type.isAssignableFrom(DataSourceCube.class)) {
            final String name = _query.getSource();
            result.add((DataSourceCube) () -> name);
        }
        return result;
    }
}
