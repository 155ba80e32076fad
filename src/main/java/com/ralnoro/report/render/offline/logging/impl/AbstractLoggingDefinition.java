package com.ralnoro.report.render.offline.logging.impl;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs through java.util.logging, to the logger named after the logging context class. Debug
 * messages go out at FINE; startup and done are debug messages, aborting an info message.
 */
public abstract class AbstractLoggingDefinition {
    private final Logger _logger;

    public AbstractLoggingDefinition(Class loggingContext) {
        _logger = Logger.getLogger(loggingContext.getName());
    }

    public void logStartup() {
        debug(RB.getStringResource("AbstractLoggingDefinition.logStartup.logging.txt"));
    }

    public void logDone() {
        debug(RB.getStringResource("AbstractLoggingDefinition.logDone.logging.txt"));
    }

    public void logAborting() {
        info(RB.getStringResource("AbstractLoggingDefinition.logAborting.logging.txt"));
    }

    protected void info(String message) {
        _logger.info(message);
    }

    protected void debug(String message) {
        _logger.fine(message);
    }

    protected void infoException(Throwable t) {
        _logger.log(Level.INFO, t.getMessage(), t);
    }

    protected void errorException(Throwable t) {
        _logger.log(Level.SEVERE, t.getMessage(), t);
    }
}
