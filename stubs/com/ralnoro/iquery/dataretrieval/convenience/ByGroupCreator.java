// Stand-in for the query service's by-group helper that finds the item a group item is made from.
package com.ralnoro.iquery.dataretrieval.convenience;

import com.ralnoro.iquery.metadata.business.DataItem;

public class ByGroupCreator {
    /** The root item of a group item. The stand-in's queries have no group items: every item is its own root. */
    public static DataItem returnBaseDataItem(DataItem item) {
        return item;
    }
}
