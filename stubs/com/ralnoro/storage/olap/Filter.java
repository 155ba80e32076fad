// Stand-in for the OLAP storage API's cube filter: selects cubes by name.
package com.ralnoro.storage.olap;

public class Filter {
    private String _cubeName;

    public void setCubeName(String cubeName) { _cubeName = cubeName; }
    /** null selects every cube. */
    public String getCubeName() { return _cubeName; }
}
