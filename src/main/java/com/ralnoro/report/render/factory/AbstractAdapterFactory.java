package com.ralnoro.report.render.factory;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.report.models.ViewElement;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.render.ReportRenderException;
import java.io.*;
import java.util.*;

public abstract class AbstractAdapterFactory {
    public AbstractAdapterFactory() { }
    public int getDataType(Graph p0) throws MetadataException {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
    public abstract Object createAdapter(ViewElement p0) throws ReportRenderException;
}
