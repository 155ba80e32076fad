package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public interface AxisInterface {
    TupleInterface[] getTuples(int p0, int p1);
    int getTupleCount();
    String[] getHierarchyNames();
    String[] getDimensionNames();
}
