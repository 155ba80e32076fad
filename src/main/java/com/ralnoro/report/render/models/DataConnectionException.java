package com.ralnoro.report.render.models;

/**
 * A query of the report's data could not be run.
 */
public class DataConnectionException extends Exception {
    public DataConnectionException(Throwable cause) { super(cause); }
}
