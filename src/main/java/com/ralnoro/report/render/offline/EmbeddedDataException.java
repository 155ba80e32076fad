package com.ralnoro.report.render.offline;

/**
 * The central checked exception of embedded data generation and reading.
 */
public class EmbeddedDataException extends Exception {
    public EmbeddedDataException(Throwable cause) { super(cause); }
    public EmbeddedDataException(Throwable cause, String message) { super(message, cause); }
}
