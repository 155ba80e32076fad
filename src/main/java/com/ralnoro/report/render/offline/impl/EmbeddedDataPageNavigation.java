package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.render.models.DataConnectionException;
import com.ralnoro.report.render.models.navigation.NavigationException;
import com.ralnoro.report.render.models.navigation.PageLocatorInterface;
import com.ralnoro.report.render.models.navigation.PageNavigationInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import java.io.*;
import java.util.*;

public class EmbeddedDataPageNavigation implements PageNavigationInterface {
    public EmbeddedDataPageNavigation(SASReport p0, int p1) throws EmbeddedDataException { }
    public void retrieveDataAsSpecified() throws DataConnectionException {
        throw new UnsupportedOperationException("pending: Read a package back and rewrite the report for offline viewing");
    }
    public void retrieveData() throws DataConnectionException {
        throw new UnsupportedOperationException("pending: Read a package back and rewrite the report for offline viewing");
    }
    public int getPageCount() {
        throw new UnsupportedOperationException("pending: Read a package back and rewrite the report for offline viewing");
    }
    public PageLocatorInterface getPageLocatorInterface(int p0) throws NavigationException {
        throw new UnsupportedOperationException("pending: Read a package back and rewrite the report for offline viewing");
    }
}
