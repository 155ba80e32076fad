package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.data.Axis;
import com.ralnoro.report.models.data.Tuple;
import java.io.*;
import java.util.*;

public class OlapEmbeddedDataPageLocator {
    public static OlapEmbeddedDataPageLocator newPageLocatorWithFlattenedByGroupData(Axis p0, List p1, int p2, int p3, int p4, int p5, BusinessQuery p6) {
        throw new UnsupportedOperationException("pending: Read a package back and rewrite the report for offline viewing");
    }
    public static OlapEmbeddedDataPageLocator newPageLocator(Tuple p0, Axis p1, int p2, int p3) {
        throw new UnsupportedOperationException("pending: Read a package back and rewrite the report for offline viewing");
    }
}
