package com.ralnoro.report.render.offline.data;

import java.io.*;
import java.util.*;

public interface EmbeddedDataSerializerFactory {
    EmbeddedDataSerializer newEmbeddedDataSerializer();
}
