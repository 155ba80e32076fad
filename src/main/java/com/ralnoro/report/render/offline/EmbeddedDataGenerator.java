package com.ralnoro.report.render.offline;

import com.ralnoro.report.render.offline.logging.EmbeddedDataGeneratorLoggingDefinition;
import com.ralnoro.report.render.offline.saspackage.PackageWrapper;
import java.io.*;
import java.util.*;

public interface EmbeddedDataGenerator {
    void generateEmbeddedData() throws EmbeddedDataException;
    PackageWrapper buildResultPackage() throws EmbeddedDataException;
    String getDataName(String p0, String p1);
    void close();
    void setLoggingDefinition(EmbeddedDataGeneratorLoggingDefinition p0);
}
