package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public interface TupleElementInterface {
    int getSpan();
    TupleInterface getTuple();
    String getLabel();
    String getName();
    String getUniqueLevelName();
    int getMaximumCoordinate();
    int getMinimumCoordinate();
    TupleElementType getType();
}
