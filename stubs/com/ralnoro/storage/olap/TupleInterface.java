package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public interface TupleInterface {
    TupleElementInterface[] getElements(int p0, int p1);
    AxisInterface getAxis();
}
