/*
 * Extends the report model with the lookups a renderer makes against an offline package. For a
 * data view element these are its id, expressions, bread crumb, applied filters and result set ids
 * by name. A prompt gets its value, and a data name its by-group count. It also exposes the
 * current page locator and section, the flattened by-group grid, and the services and settings a
 * model carries: optimizer, batch cache, conditions, tuning, and query metadata and connector.
 */
package com.ralnoro.report.render.offline;

import com.ralnoro.iquery.dataretrieval.QueryConnectorInterface;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.text.PromptValue;
import com.ralnoro.report.render.models.ByGroupResolver;
import com.ralnoro.report.render.models.ReportModelException;
import com.ralnoro.report.render.models.ReportModelInterface;
import com.ralnoro.report.render.models.batch.BatchCache;
import com.ralnoro.report.render.models.conditions.ConditionModelInterface;
import com.ralnoro.report.render.models.navigation.PageLocatorInterface;
import com.ralnoro.report.render.models.navigation.SimplePageLocator;
import com.ralnoro.report.render.models.tuning.TuningParametersInterface;
import com.ralnoro.report.render.optimizer.OptimizerInterface;

import java.util.List;

/**
 * A report model over an offline package: its sections and pages come from the embedded data, and
 * it looks up what the generator wrote for an element on the current page.
 */
public interface EmbeddedDataReportModel extends ReportModelInterface {
    String getDataViewElementId(DataViewElement element) throws EmbeddedDataException;
    PageLocatorInterface getPageLocator();
    int getSectionIndex();
    /**
     * Two initialize forms: this one declares ReportModelException, while initialize(int) takes a
     * section index and declares none.
     */
    void initialize() throws ReportModelException;
    int getByGroupCount(String dataName);
    void close();
    String getExpression(DataViewElement element) throws EmbeddedDataException;
    String getExpression(DataViewElement element, String variableType) throws EmbeddedDataException;
    String getBreadCrumb(DataViewElement element) throws EmbeddedDataException;
    List getAppliedFilter(DataViewElement element) throws EmbeddedDataException;
    String getPromptValue(PromptValue promptValue) throws EmbeddedDataException;
    String getResultSetIdFromName(DataViewElement element, String name) throws EmbeddedDataException;
    boolean isPrintable();
    OptimizerInterface getOptimizer();
    boolean isBatch();
    BatchCache getBatchCache();
    ConditionModelInterface getConditionModel();
    IntelligentQueryMetadataServiceInterface getIntelligentQueryMetadataService();
    TuningParametersInterface getTuningParameters();
    void setTuningParameters(TuningParametersInterface tuningParameters);
    QueryConnectorInterface getQueryConnector();
    void initialize(int sectionIndex);
    ByGroupResolver getByGroupResolver();
    void setByGroupResolver(ByGroupResolver byGroupResolver);
    boolean isInitialized();
    void setInitialized(boolean initialized);
    /**
     * Unlike the data model's method of the same name, this one can fail with
     * EmbeddedDataException.
     */
    SimplePageLocator[][] getFlattenedByGroupPageLoocators() throws EmbeddedDataException;
}
