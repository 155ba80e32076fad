package com.ralnoro.report.render.models;

import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.render.models.navigation.PageLocatorInterface;
import com.ralnoro.report.render.models.navigation.PageNavigationInterface;
import com.ralnoro.report.render.models.navigation.SectionNavigationInterface;
import java.io.*;
import java.util.*;

public interface ReportModelInterface {
    SASReport getSASReport();
    ReportDataModelInterface getReportDataModel();
    SectionNavigationInterface getSectionNavigationInterface();
    PageNavigationInterface getPageNavigationInterface(int p0) throws ReportModelException;
    void setPageLocator(PageLocatorInterface p0);
}
