package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.render.offline.impl.EmbeddedDataFile;
import java.io.*;
import java.util.*;

public class IncludeWriter {
    public IncludeWriter(SASReport p0) { }
    public void write(EmbeddedDataFile[] p0) {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
}
