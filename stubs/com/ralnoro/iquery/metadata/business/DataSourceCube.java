// Stand-in for a cube of the business model that an OLAP query draws on.
package com.ralnoro.iquery.metadata.business;

public interface DataSourceCube {
    String getName();
}
