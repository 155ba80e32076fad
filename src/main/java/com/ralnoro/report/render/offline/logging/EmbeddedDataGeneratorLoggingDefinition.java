package com.ralnoro.report.render.offline.logging;

import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.EmbeddedDataGeneratorConfiguration;
import java.io.*;
import java.util.*;

public interface EmbeddedDataGeneratorLoggingDefinition {
    void logStartup();
    void logConfiguration(File p0, EmbeddedDataGeneratorConfiguration p1);
    void logReport(SASReport p0);
    void logExceptionThrown(EmbeddedDataException p0);
    void logWriting(File p0);
    void logDone();
}
