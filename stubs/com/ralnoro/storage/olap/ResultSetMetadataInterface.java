// Stand-in for the OLAP storage API: the axes of an OLAP result.
package com.ralnoro.storage.olap;

public interface ResultSetMetadataInterface {
    /** 0 the column axis, 1 the row axis. */
    AxisInterface getAxis(int axis);
}
