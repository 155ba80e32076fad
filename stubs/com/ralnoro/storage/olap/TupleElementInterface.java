// Stand-in for the OLAP storage API: one member of a tuple on an OLAP axis.
package com.ralnoro.storage.olap;

public interface TupleElementInterface {
    /** How many of the axis's dimensions the element covers. */
    int getSpan();
    TupleInterface getTuple();
    String getLabel();
    /** The member's unique name. */
    String getName();
    String getUniqueLevelName();
    /** Last and first tuple index of the run of adjacent tuples sharing this element and those before it. */
    int getMaximumCoordinate();
    int getMinimumCoordinate();
    /** MEASURE for a measure, null for an ordinary member. */
    TupleElementType getType();
}
