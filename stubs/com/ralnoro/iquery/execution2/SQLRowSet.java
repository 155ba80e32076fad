package com.ralnoro.iquery.execution2;

import java.sql.ResultSetMetaData;
import java.io.*;
import java.util.*;

public interface SQLRowSet {
    ResultSetMetaData getMetaData();
    boolean next();
    int getType();
    void beforeFirst();
}
