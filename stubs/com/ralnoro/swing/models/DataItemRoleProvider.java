// Stand-in for the UI models' data item role provider: the labels of a query's data items.
package com.ralnoro.swing.models;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;

public class DataItemRoleProvider {
    private final BusinessQuery _query;

    public DataItemRoleProvider(BusinessQuery query) {
        _query = query;
    }

    /** The label of the query's data item with that id; its id when it has no label or is unknown. */
    public String getLabel(String dataItemId) {
        DataItem item = _query.getDataItem(dataItemId);
        if (item == null || item.getLabel() == null)
            return dataItemId;
        return item.getLabel();
    }
}
