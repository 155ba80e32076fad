package com.ralnoro.text;

import java.io.*;
import java.util.*;

public class SASDateTimeFormat {
    public static double javaDateToSASDate(long p0) {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public static double javaDateToSASDateTime(long p0) {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public static double javaDateToSASTime(long p0) {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
}
