package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public interface HierarchyInterface {
    String getUniqueName();
    String getLabel();
    MemberInterface[] getMembers();
    LevelInterface[] getLevels();
    DimensionInterface getDimension();
}
