// Stand-in for the OLAP storage API: a tuple on an OLAP axis.
package com.ralnoro.storage.olap;

public interface TupleInterface {
    /** Elements first..last (inclusive); last -1 = to the end. */
    TupleElementInterface[] getElements(int first, int last);
    AxisInterface getAxis();
}
