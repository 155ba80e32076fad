package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.data.Values;
import com.ralnoro.report.models.data.Variables;
import java.io.*;
import java.util.*;

public class RelationalEmbeddedDataPageLocator {
    public static RelationalEmbeddedDataPageLocator newPageLocatorWithFlattenedByGroupData(List p0, Variables p1, int p2, int p3, int p4, int p5, BusinessQuery p6) {
        throw new UnsupportedOperationException("pending: Read a package back and rewrite the report for offline viewing");
    }
    public static RelationalEmbeddedDataPageLocator newPageLocator(Values p0, Variables p1, int p2, int p3) {
        throw new UnsupportedOperationException("pending: Read a package back and rewrite the report for offline viewing");
    }
}
