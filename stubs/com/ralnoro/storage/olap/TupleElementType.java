// Stand-in for the OLAP storage API's special kinds of tuple element (an ordinary member has none).
package com.ralnoro.storage.olap;

public class TupleElementType {
    private final String _name;
    private TupleElementType(String name) { _name = name; }
    public String toString() { return _name; }
    public static final TupleElementType TOTAL = new TupleElementType("TOTAL");
    public static final TupleElementType SUBTOTAL = new TupleElementType("SUBTOTAL");
    public static final TupleElementType MEASURE = new TupleElementType("MEASURE");
}
