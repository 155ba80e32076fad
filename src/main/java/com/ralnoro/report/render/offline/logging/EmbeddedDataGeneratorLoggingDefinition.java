/*
 * Defines the log points of an embedded data generator: startup, the working directory and
 * configuration, the report, a thrown EmbeddedDataException, the report file being written, and
 * completion.
 */
package com.ralnoro.report.render.offline.logging;

import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.EmbeddedDataGeneratorConfiguration;

import java.io.File;

/**
 * What an embedded data generator logs while it runs.
 */
public interface EmbeddedDataGeneratorLoggingDefinition {
    void logStartup();
    void logConfiguration(File workingDirectory, EmbeddedDataGeneratorConfiguration config);
    void logReport(SASReport report);
    void logExceptionThrown(EmbeddedDataException e);
    void logWriting(File reportFile);
    void logDone();
}
