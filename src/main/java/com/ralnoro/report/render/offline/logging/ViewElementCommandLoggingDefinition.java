package com.ralnoro.report.render.offline.logging;

import java.io.*;
import java.util.*;

public interface ViewElementCommandLoggingDefinition {
    void logStartup();
    void logDone();
    void logCreatingFile(File p0);
    void logInvalidUrl(String p0);
    void logAborting();
}
