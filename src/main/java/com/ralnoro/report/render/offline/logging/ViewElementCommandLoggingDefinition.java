package com.ralnoro.report.render.offline.logging;

import java.io.File;

/**
 * What a file generating view element command logs.
 */
public interface ViewElementCommandLoggingDefinition {
    void logStartup();
    void logDone();
    void logCreatingFile(File file);
    void logInvalidUrl(String url);
    void logAborting();
}
