/*
 * Checked exception carrying a message and the cause it wraps.
 */
package com.ralnoro.report.render.models;

public class ReportModelException extends Exception {
    public ReportModelException(Throwable cause, String message) { super(message, cause); }
}
