/*
 * Hands out a new DefaultEmbeddedDataSerializer on each request, so callers never share a
 * serializer instance.
 */
package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.report.render.offline.data.EmbeddedDataSerializer;
import com.ralnoro.report.render.offline.data.EmbeddedDataSerializerFactory;

public class DefaultEmbeddedDataSerializerFactory implements EmbeddedDataSerializerFactory {
    public EmbeddedDataSerializer newEmbeddedDataSerializer() {
        return new DefaultEmbeddedDataSerializer();
    }
}
