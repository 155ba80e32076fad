package com.ralnoro.iquery.execution2;

import java.io.*;
import java.util.*;

public interface ResultSetInterface {
    Object getResultSet() throws ExecutionException;
    void close() throws ExecutionException;
    int getType();
    Date getResultSetDate();
}
