package com.ralnoro.report.render.models;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.render.models.navigation.SimplePageLocator;
import java.io.*;
import java.util.*;

public interface ReportDataModelInterface {
    String getCurrentId(int p0);
    /** Section index of the current page locator (SectionCommand keeps the walk inside that section). */
    int getSectionIndex();
    ResultSetInterface retrieveModelWithDataAsSpecified(BusinessQuery p0) throws DataConnectionException;
    /** Runs the query without the current page's by-group restriction (QueryUtil's by-group data). */
    ResultSetInterface retrieveModelWithData(BusinessQuery p0) throws DataConnectionException;
    SimplePageLocator[][] getFlattenedByGroupPageLoocators();
    void setFlattenedByGroup(SimplePageLocator p0);
}
