/*
 * Checked exception with no message or cause of its own.
 */
package com.ralnoro.report.render.models;

public class DataException extends Exception {
    public DataException() { }
}
