package com.ralnoro.report.render.offline.impl;

import java.io.*;
import java.util.*;

public class EmbeddedPropertyFile {
    public EmbeddedPropertyFile(String p0, File p1, Properties p2, String p3) { }
    public void writePropertyFile() {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
}
