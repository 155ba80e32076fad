package com.ralnoro.report.render.models;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.render.models.navigation.SimplePageLocator;

public interface ReportDataModelInterface {
    String getCurrentId(int level);
    /** Section index of the current page locator (SectionCommand keeps the walk inside that section). */
    int getSectionIndex();
    ResultSetInterface retrieveModelWithDataAsSpecified(BusinessQuery query) throws DataConnectionException;
    /** Runs the query without the current page's by-group restriction (QueryUtil's by-group data). */
    ResultSetInterface retrieveModelWithData(BusinessQuery query) throws DataConnectionException;
    SimplePageLocator[][] getFlattenedByGroupPageLoocators();
    void setFlattenedByGroup(SimplePageLocator locator);
}
