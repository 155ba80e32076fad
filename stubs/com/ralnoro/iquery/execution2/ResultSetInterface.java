// Stand-in for the query service's query result: a relational row set or an OLAP data set.
package com.ralnoro.iquery.execution2;

import java.util.Date;

public interface ResultSetInterface {
    /** An SQLRowSet (relational) or an OLAPDataSetInterface (OLAP); null once closed. */
    Object getResultSet() throws ExecutionException;
    void close() throws ExecutionException;
    /** 0 OLAP, 1 relational. */
    int getType();
    /** When the query ran. */
    Date getResultSetDate();
}
