/*
 * Pages of one section: a retrieve method fills them, and then getPageCount and
 * getPageLocatorInterface read what it stored.
 */
package com.ralnoro.report.render.models.navigation;

import com.ralnoro.report.render.models.DataConnectionException;

public interface PageNavigationInterface {
    void retrieveDataAsSpecified() throws DataConnectionException;
    void retrieveData() throws DataConnectionException;
    int getPageCount();
    PageLocatorInterface getPageLocatorInterface(int pageIndex) throws NavigationException;
}
