// Stand-in for the OLAP storage API: an OLAP query result: axes, cells and cube metadata.
package com.ralnoro.storage.olap;

public interface OLAPDataSetInterface {
    ResultSetMetadataInterface getResultSetMetadata();
    long getCellCount() throws OLAPException;
    /** Cells first..last (inclusive), row by row; last -1 = to the end. */
    Object[] getCells(long first, long last);
    MetadataInterface getDatabaseMetadata();
    String getCubeName();
}
