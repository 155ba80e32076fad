package com.ralnoro.report.render.util;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.report.models.ByGroupSection;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.graph.Graph;

public class AdapterUtils {
    public AdapterUtils() { }
    public static int determineFlattenedByGroupLevel(ReportElement element) {
        // Counts the enclosing by-group sections with break "no".
        int level = 0;
        for (ReportElement e = element.getParent(); e != null; e = e.getParent()) {
            if (e instanceof ByGroupSection
                && "no".equalsIgnoreCase(((ByGroupSection) e).getBreak())) {
                level++;
            }
        }
        return level;
    }
    /**
     * The kind of the graph's effective data: -1 none (or no query), 1 a relational query,
     * 2 embedded relational rows (2DEmbedded), 3 an OLAP query, 4 a relational query shown as MD,
     * 5 embedded OLAP cells (MDEmbedded).
     */
    public int getDataType(Graph graph) throws MetadataException {
        if (!(graph.getEffectiveData() instanceof IQData))
            return -1;
        IQData data = (IQData) graph.getEffectiveData();
        String type = data.getDataType();
        if ("2DEmbedded".equals(type))
            return 2;
        if ("MDEmbedded".equals(type))
            return 5;
        if (data.getBusinessQueries().isEmpty())
            return -1;
        if (data.getBusinessQuery(0).getInputStructure().isOLAP())
            return 3;
        return "MD".equals(type) ? 4 : 1;
    }
}
