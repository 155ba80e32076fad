package com.ralnoro.report.render.offline.logging.impl;

import java.io.*;
import java.util.*;

public abstract class AbstractLoggingDefinition {
    public AbstractLoggingDefinition(Class p0) { }
    public void logStartup() {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
    public void logDone() {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
    public void logAborting() {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
    protected void info(String p0) {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
    protected void debug(String p0) {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
    protected void infoException(Throwable p0) {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
    protected void errorException(Throwable p0) {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
}
