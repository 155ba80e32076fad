// Stand-in for the OLAP storage API: a hierarchy of an OLAP dimension.
package com.ralnoro.storage.olap;

public interface HierarchyInterface {
    String getUniqueName();
    String getLabel();
    /** The members of all its levels. */
    MemberInterface[] getMembers();
    LevelInterface[] getLevels();
    DimensionInterface getDimension();
}
