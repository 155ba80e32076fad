package com.ralnoro.report.render.offline;

import com.ralnoro.report.render.offline.logging.EmbeddedDataGeneratorLoggingDefinition;
import com.ralnoro.report.render.offline.saspackage.PackageWrapper;

/**
 * Writes the offline package of a live report and packs it.
 */
public interface EmbeddedDataGenerator {
    void generateEmbeddedData() throws EmbeddedDataException;
    PackageWrapper buildResultPackage() throws EmbeddedDataException;
    String getDataName(String dataId, String currentId);
    void close();
    void setLoggingDefinition(EmbeddedDataGeneratorLoggingDefinition loggingDefinition);
}
