package com.ralnoro.report.render.offline.data.impl;

import java.io.*;
import java.util.*;

public class DateWriter {
    public DateWriter(int p0, Writer p1) { }
    public void writeDate(Date p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
}
