/*
 * Declares the steps for filling a result package and publishing it; every step except
 * getResultPackage reports failure as ReportRenderException.
 */
package com.ralnoro.report.render.offline.saspackage;

import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.services.logging.LoggerInterface;
import com.ralnoro.services.publish.ResultPackageInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.io.File;
import java.io.InputStream;

/**
 * A result package being built from the package's files, then published as one archive.
 */
public interface PackageWrapper {
    ResultPackageInterface getResultPackage();
    void createPackage(String name, String description, String abstractText) throws ReportRenderException;
    /**
     * Takes path and file name as one string, while addEntry takes the file name, the folder and a
     * description separately.
     */
    void addRootEntry(InputStream stream, String pathAndFileName) throws ReportRenderException;
    void addEntry(InputStream stream, String fileName, String folder, String description) throws ReportRenderException;
    /**
     * Publishing and closing are one call; no separate close method is declared.
     */
    void publishAndClosePackage(File path, LoggerInterface logger, SessionContextInterface sessionContext) throws ReportRenderException;
}
