/*
 * Reads the SAS format of each result item of a business query once, at construction. It keeps
 * them as an array in result-item order, and as a lookup by label that holds only the items whose
 * format is non-null.
 */
package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.report.render.offline.data.IqMetadata;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SASFormats of a query's result items, by position (the result's column order) and by label.
 */
public class DefaultIqMetadata implements IqMetadata {
    private final String[] _sasFormats;
    private final Map _formatsByLabel = new HashMap();

    public DefaultIqMetadata(BusinessQuery businessQuery) {
        List items = businessQuery.getResultItems();
        // Has one slot per result item, and an item with no format leaves null in its slot, so
        // indexes stay aligned with the result's columns.
        _sasFormats = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            DataItem item = (DataItem)items.get(i);
            _sasFormats[i] = item.getSASFormat();
            if (item.getSASFormat() != null) {
                // If two items share a label, the later item's format replaces the earlier one,
                // and containsFormat stays false for items with no format.
                _formatsByLabel.put(item.getLabel(), item.getSASFormat());
            }
        }
    }

    public String[] getSasFormats() {
        return _sasFormats;
    }

    public boolean containsFormat(String label) {
        return _formatsByLabel.containsKey(label);
    }

    public String getSasFormat(String label) {
        return (String)_formatsByLabel.get(label);
    }
}
