package com.ralnoro.report.render.offline;

/**
 * Thrown when the configuration's cancellation has been cancelled during generation.
 */
public class CancelledEmbeddedDataException extends EmbeddedDataException {
    public CancelledEmbeddedDataException() {
        super(null, RB.getStringResource("CancelledEmbeddedDataException.message.txt"));
    }
}
