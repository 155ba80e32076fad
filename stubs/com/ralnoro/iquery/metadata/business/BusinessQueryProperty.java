// Stand-in for the query properties a business query can switch on.
package com.ralnoro.iquery.metadata.business;

public class BusinessQueryProperty {
    private final String _name;
    private BusinessQueryProperty(String name) { _name = name; }
    public String toString() { return _name; }
    public static final BusinessQueryProperty RETURN_UNFORMATTED_DATA = new BusinessQueryProperty("RETURN_UNFORMATTED_DATA");
}
