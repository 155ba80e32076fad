// Stand-in for the input structure of a business query.
package com.ralnoro.iquery.metadata.business;

public class InputStructure {
    private final BusinessQuery _query;

    InputStructure(BusinessQuery query) { _query = query; }

    public boolean isOLAP() { return _query.isOLAP(); }
}
