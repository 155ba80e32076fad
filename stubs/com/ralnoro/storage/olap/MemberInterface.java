// Stand-in for the OLAP storage API: a member of an OLAP level.
package com.ralnoro.storage.olap;

public interface MemberInterface {
    LevelInterface getLevel();
    String getUniqueName();
    String getLabel();
}
