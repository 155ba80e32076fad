package com.ralnoro.report.render.offline.saspackage;

import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.services.logging.LoggerInterface;
import com.ralnoro.services.publish.ResultPackageInterface;
import com.ralnoro.services.session.SessionContextInterface;
import java.io.*;
import java.util.*;

public interface PackageWrapper {
    ResultPackageInterface getResultPackage();
    void createPackage(String p0, String p1, String p2) throws ReportRenderException;
    void addRootEntry(InputStream p0, String p1) throws ReportRenderException;
    void addEntry(InputStream p0, String p1, String p2, String p3) throws ReportRenderException;
    void publishAndClosePackage(File p0, LoggerInterface p1, SessionContextInterface p2) throws ReportRenderException;
}
