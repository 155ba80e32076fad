package com.ralnoro.report.render.util;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.graph.Graph;
import java.io.*;
import java.util.*;

public class AdapterUtils {
    public AdapterUtils() { }
    public static int determineFlattenedByGroupLevel(ReportElement p0) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
    public int getDataType(Graph p0) throws MetadataException {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
}
