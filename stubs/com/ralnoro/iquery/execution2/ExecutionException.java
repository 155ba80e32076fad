// Stand-in for the query service's failure to run a query.
package com.ralnoro.iquery.execution2;

public class ExecutionException extends Exception {
    public ExecutionException() { }
    public ExecutionException(String message) { super(message); }
    public ExecutionException(String message, Throwable cause) { super(message, cause); }
}
