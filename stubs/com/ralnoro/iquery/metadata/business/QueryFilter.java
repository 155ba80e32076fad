// Stand-in for a query filter: data item, operator (=, <>, <, >, <=, >=) and value.
package com.ralnoro.iquery.metadata.business;

public class QueryFilter {
    private String _dataItemId;
    private String _operator;
    private String _value;

    public QueryFilter() { }
    public QueryFilter(String dataItemId, String operator, String value) {
        _dataItemId = dataItemId; _operator = operator; _value = value;
    }
    public String getDataItemId() { return _dataItemId; }
    public void setDataItemId(String id) { _dataItemId = id; }
    public String getOperator() { return _operator; }
    public void setOperator(String operator) { _operator = operator; }
    public String getValue() { return _value; }
    public void setValue(String value) { _value = value; }
}
