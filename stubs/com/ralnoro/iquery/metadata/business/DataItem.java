// Stand-in for a data item of a business query.
package com.ralnoro.iquery.metadata.business;

public class DataItem {
    private String _id;
    private String _resultSetID;
    private String _label;
    private DataItemActionType _usage = DataItemActionType.USAGE_GROUP;
    private String _intraModelID;
    private String _sasFormat;
    private String _expression;
    private String _hierarchy;
    private boolean _resultItem = true;

    public String getId() { return _id; }
    public void setId(String id) { _id = id; }
    /** Name of the item's column in results. */
    public String getResultSetID() { return _resultSetID; }
    public void setResultSetID(String id) { _resultSetID = id; }
    public String getLabel() { return _label; }
    public void setLabel(String label) { _label = label; }
    public DataItemActionType getUsage() { return _usage; }
    public void setUsage(DataItemActionType usage) { _usage = usage; }
    public String getIntraModelID() { return _intraModelID; }
    public void setIntraModelID(String id) { _intraModelID = id; }
    public String getSASFormat() { return _sasFormat; }
    public void setSASFormat(String format) { _sasFormat = format; }
    /** SQL the item reads: a column (REGION) or, for USAGE_AGGREGATE, an aggregate (SUM(SALES)). */
    public String getExpression() { return _expression; }
    public void setExpression(String expression) { _expression = expression; }
    /** OLAP: the hierarchy of a category item; items sharing it are its levels, in order. */
    public String getHierarchy() { return _hierarchy; }
    public void setHierarchy(String hierarchy) { _hierarchy = hierarchy; }
    /** Whether the query shows the item (false for an item only filtered on). */
    public boolean isResultItem() { return _resultItem; }
    public void setResultItem(boolean resultItem) { _resultItem = resultItem; }
}
