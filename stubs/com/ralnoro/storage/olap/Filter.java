package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public class Filter {
    public Filter() { }
    public void setCubeName(String p0) {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
}
