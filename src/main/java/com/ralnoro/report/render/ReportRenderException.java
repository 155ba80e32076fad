/*
 * Checked rendering failure; the constructor takes the cause first, then the message.
 */
package com.ralnoro.report.render;

public class ReportRenderException extends Exception {
    public ReportRenderException(Throwable cause, String message) { super(message, cause); }
}
