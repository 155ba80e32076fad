/*
 * Access to a report being rendered: the report, its data model, its section count and the page
 * navigation of a given section index, which may fail with ReportModelException; setPageLocator
 * sets the current page.
 */
package com.ralnoro.report.render.models;

import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.render.models.navigation.PageLocatorInterface;
import com.ralnoro.report.render.models.navigation.PageNavigationInterface;
import com.ralnoro.report.render.models.navigation.SectionNavigationInterface;

public interface ReportModelInterface {
    SASReport getSASReport();
    ReportDataModelInterface getReportDataModel();
    SectionNavigationInterface getSectionNavigationInterface();
    PageNavigationInterface getPageNavigationInterface(int sectionIndex) throws ReportModelException;
    void setPageLocator(PageLocatorInterface pageLocator);
}
