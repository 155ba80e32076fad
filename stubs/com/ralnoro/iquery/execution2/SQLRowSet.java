// Stand-in for the query service's relational row set: a scrollable JDBC result set.
package com.ralnoro.iquery.execution2;

public interface SQLRowSet extends java.sql.ResultSet {
}
