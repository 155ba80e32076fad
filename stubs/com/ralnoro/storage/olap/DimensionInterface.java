// Stand-in for the OLAP storage API: a dimension of an OLAP cube.
package com.ralnoro.storage.olap;

public interface DimensionInterface {
    String getLabel();
    String getUniqueName();
    String getName();
    HierarchyInterface[] getHierarchies();
    /** 2 for the measures dimension, 1 for the others. */
    int getType();
}
