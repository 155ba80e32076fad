package com.ralnoro.report.render.offline;

import com.ralnoro.report.models.SASReport;
import java.util.Properties;

/**
 * Reads an offline package: its report, with the includes resolved, and its property files.
 */
public interface EmbeddedDataReportReader {
    String[] getDataFiles();
    SASReport openSasReport() throws EmbeddedDataException;
    Properties getBreadCrumbs() throws EmbeddedDataException;
    Properties getImages() throws EmbeddedDataException;
    Properties getFilters() throws EmbeddedDataException;
    Properties getGraphs() throws EmbeddedDataException;
    Properties getNames() throws EmbeddedDataException;
    Properties getExpressions() throws EmbeddedDataException;
    Properties getPromptValue() throws EmbeddedDataException;
}
