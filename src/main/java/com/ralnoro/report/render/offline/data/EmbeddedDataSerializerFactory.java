/*
 * Source of EmbeddedDataSerializer instances for writing result sets.
 */
package com.ralnoro.report.render.offline.data;

public interface EmbeddedDataSerializerFactory {
    EmbeddedDataSerializer newEmbeddedDataSerializer();
}
