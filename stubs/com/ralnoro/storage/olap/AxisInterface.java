// Stand-in for the OLAP storage API: an axis of an OLAP result: its tuples and the hierarchies/dimensions they show.
package com.ralnoro.storage.olap;

public interface AxisInterface {
    /** Tuples first..last (inclusive); last -1 = to the end. */
    TupleInterface[] getTuples(int first, int last);
    int getTupleCount();
    String[] getHierarchyNames();
    String[] getDimensionNames();
}
