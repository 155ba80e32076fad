package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public interface ResultSetMetadataInterface {
    AxisInterface getAxis(int p0);
}
