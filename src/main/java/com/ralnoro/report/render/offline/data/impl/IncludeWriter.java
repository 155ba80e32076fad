package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.render.offline.impl.EmbeddedDataFile;

import java.util.List;

/**
 * Adds an include of each embedded data file to the report's Data.
 */
public class IncludeWriter {
    private final SASReport _report;

    public IncludeWriter(SASReport report) {
        _report = report;
    }

    public void write(EmbeddedDataFile[] files) {
        List includes = _report.getData().getIncludeList();
        for (int i = 0; i < files.length; i++) {
            includes.add(files[i].createInclude());
        }
    }
}
