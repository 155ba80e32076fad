package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public interface OLAPDataSetInterface {
    ResultSetMetadataInterface getResultSetMetadata();
    long getCellCount() throws OLAPException;
    Object[] getCells(long p0, long p1);
    MetadataInterface getDatabaseMetadata();
    String getCubeName();
}
