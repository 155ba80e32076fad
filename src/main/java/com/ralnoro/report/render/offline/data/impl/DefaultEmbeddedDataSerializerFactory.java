package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.report.render.offline.data.EmbeddedDataSerializer;
import com.ralnoro.report.render.offline.data.EmbeddedDataSerializerFactory;
import java.io.*;
import java.util.*;

public class DefaultEmbeddedDataSerializerFactory implements EmbeddedDataSerializerFactory {
    public DefaultEmbeddedDataSerializerFactory() { }
    public EmbeddedDataSerializer newEmbeddedDataSerializer() {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
}
