// Stand-in for the query service's business query: the data items it knows, the ones it shows,
// its source table, whether its input is OLAP, its filters and its query properties.
package com.ralnoro.iquery.metadata.business;

import java.util.List;
import java.util.Iterator;
import java.util.ArrayList;
import java.util.Set;
import java.util.HashSet;

public class BusinessQuery {
    private String _source;
    private boolean _olap;
    private boolean _distinct;
    private final List _dataItems = new ArrayList();
    private final List _filters = new ArrayList();
    private final Set _properties = new HashSet();

    /** The table (or view) of the H2 database that the query reads. */
    public String getSource() { return _source; }
    public void setSource(String source) { _source = source; }
    public boolean isOLAP() { return _olap; }
    public void setOLAP(boolean olap) { _olap = olap; }
    /** A distinct query returns each combination of its items once, sorted by all of them. */
    public boolean isDistinct() { return _distinct; }
    public void setDistinct(boolean distinct) { _distinct = distinct; }

    /** Every DataItem the query knows, shown or not, in order. */
    public List getDataItems() { return _dataItems; }
    /** The shown DataItems (isResultItem), in order. */
    public List getResultItems() {
        List result = new ArrayList();
        for (Iterator it = _dataItems.iterator(); it.hasNext();) {
            DataItem item = (DataItem) it.next();
            if (item.isResultItem()) result.add(item);
        }
        return result;
    }
    public DataItem getDataItem(String id) {
        for (Iterator it = _dataItems.iterator(); it.hasNext();) {
            DataItem item = (DataItem) it.next();
            if (item.getId().equals(id)) return item;
        }
        return null;
    }
    /** List of QueryFilter, AND-ed. */
    public List getFilters() { return _filters; }

    public boolean getQueryProperty(BusinessQueryProperty property) { return _properties.contains(property); }
    public void setQueryProperty(BusinessQueryProperty property, boolean value) {
        if (value) _properties.add(property); else _properties.remove(property);
    }
    public BusinessModel getBusinessModel() { return new BusinessModel(this); }
    public InputStructure getInputStructure() { return new InputStructure(this); }
}
