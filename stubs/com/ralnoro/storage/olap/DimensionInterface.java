package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public interface DimensionInterface {
    String getLabel();
    String getUniqueName();
    String getName();
    HierarchyInterface[] getHierarchies();
    int getType();
}
