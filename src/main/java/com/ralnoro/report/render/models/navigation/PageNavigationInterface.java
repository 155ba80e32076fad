package com.ralnoro.report.render.models.navigation;

import com.ralnoro.report.render.models.DataConnectionException;
import java.io.*;
import java.util.*;

public interface PageNavigationInterface {
    void retrieveDataAsSpecified() throws DataConnectionException;
    void retrieveData() throws DataConnectionException;
    int getPageCount();
    PageLocatorInterface getPageLocatorInterface(int p0) throws NavigationException;
}
