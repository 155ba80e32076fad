/*
 * Base for factories that turn a report view element into a renderer adapter; subclasses supply
 * createAdapter, and getDataType delegates to a new AdapterUtils on each call.
 */
package com.ralnoro.report.render.factory;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.report.models.ViewElement;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.report.render.util.AdapterUtils;

public abstract class AbstractAdapterFactory {
    /** The graph's data type, as AdapterUtils.getDataType gives it. */
    public int getDataType(Graph graph) throws MetadataException {
        return new AdapterUtils().getDataType(graph);
    }

    public abstract Object createAdapter(ViewElement element) throws ReportRenderException;
}
