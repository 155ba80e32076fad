package com.ralnoro.report.render.data;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.swing.models.DataItemRoleProvider;

public class DefaultDataItemRoleProviderFactory {
    /** A role provider for the first query of the element's effective data. */
    public DataItemRoleProvider newDataItemRoleProvider(DataViewElement element) throws MetadataException {
        IQData data = (IQData) element.getEffectiveData();
        return new DataItemRoleProvider(data.getBusinessQuery(0));
    }
}
