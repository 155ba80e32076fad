// Stand-in for the OLAP storage API: a level of an OLAP hierarchy.
package com.ralnoro.storage.olap;

public interface LevelInterface {
    String getUniqueName();
    String getLabel();
    /** 0 for the top level. */
    int getDepth();
    int getMemberCount();
    MemberInterface[] getMembers() throws OLAPException;
}
