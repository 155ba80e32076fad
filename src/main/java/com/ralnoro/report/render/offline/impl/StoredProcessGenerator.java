/*
 * A walk command for a section or data view element that has effective data. It asks the data
 * model to retrieve the data's first business query as specified, then closes the returned result
 * without reading it. It always lets the walk continue, and turns data connection, metadata and
 * execution failures into EmbeddedDataException.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.render.models.DataConnectionException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;

/**
 * Runs the stored process behind a stored process container or section for the current page,
 * through the data model, before the walk enters the element's contents.
 */
public class StoredProcessGenerator implements ViewElementCommand {
    private final ReportDataModelInterface _model;

    public StoredProcessGenerator(ReportDataModelInterface model) {
        _model = model;
    }

    public boolean execute(ReportElement element) throws EmbeddedDataException {
        // Any element that is not a Section is cast to DataViewElement, so only these two kinds
        // may be passed, and the effective data must be IQData or null.
        IQData data = (IQData) ((element instanceof Section) ? ((Section) element).getEffectiveData()
                : ((DataViewElement) element).getEffectiveData());
        // An element with no effective data is skipped, and the walk still goes on.
        if (data != null) {
            try {
                _model.retrieveModelWithDataAsSpecified(data.getBusinessQuery(0)).close();
            } catch (DataConnectionException e) {
                throw new EmbeddedDataException(e);
            } catch (MetadataException e) {
                throw new EmbeddedDataException(e);
            } catch (ExecutionException e) {
                throw new EmbeddedDataException(e);
            }
        }
        return true;
    }
}
