// Stand-in for the usage of a data item: a category (group) or an aggregated measure.
package com.ralnoro.iquery.metadata.business;

public class DataItemActionType {
    private final String _name;
    private DataItemActionType(String name) { _name = name; }
    public String toString() { return _name; }

    public static final DataItemActionType USAGE_GROUP = new DataItemActionType("group");
    public static final DataItemActionType USAGE_AGGREGATE = new DataItemActionType("aggregate");

    public static DataItemActionType valueOf(String name) {
        return USAGE_AGGREGATE._name.equals(name) ? USAGE_AGGREGATE : USAGE_GROUP;
    }
}
