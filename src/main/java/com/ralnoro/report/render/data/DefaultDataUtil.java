/*
 * Implements the report-data helpers against concrete types: embedded data is recognized by the
 * IQData type string, drill state is read from a ROLAPDataSet and flattened to text, filters
 * become label-operator-value strings, and captions come from this package's Resources bundle
 * through RB.
 */
package com.ralnoro.report.render.data;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.QueryFilter;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata.ROLAPDataSet;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.data.DataElement;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.render.models.DataException;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.swing.models.DataItemRoleProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DefaultDataUtil implements DataUtil {

    /** True when the element's effective data is embedded (2DEmbedded or MDEmbedded). */
    public boolean hasEmbeddedData(DataViewElement element) {
        DataElement data = element.getEffectiveData();
        // Data that is not IQData, including null data, counts as not embedded.
        if (!(data instanceof IQData))
            return false;
        String type = ((IQData) data).getDataType();
        // Putting the constants first keeps a null type from throwing; it then yields false.
        return "2DEmbedded".equals(type) || "MDEmbedded".equals(type);
    }

    /**
     * One line per drilled hierarchy with fixed members above its shown level, e.g.
     * "Time > 2004 > Q1"; lines joined by "\n". Null when nothing is drilled.
     */
    public String createDrillState(OLAPDataSetInterface dataSet) {
        StringBuffer state = new StringBuffer();
        // The data set must be a ROLAPDataSet; keys are hierarchies, values are member lists,
        // visited in the map's iteration order.
        Map drillState = ((ROLAPDataSet) dataSet).getDrillState();
        for (Iterator it = drillState.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            List path = (List) entry.getValue();
            // Hierarchies with no fixed members add no line, so they leave no blank line or stray
            // separator.
            if (path.isEmpty())
                continue;
            // The newline goes before every line but the first, so the text has no trailing break.
            if (state.length() > 0)
                state.append("\n");
            state.append(((HierarchyInterface) entry.getKey()).getLabel());
            for (Iterator members = path.iterator(); members.hasNext();)
                state.append(" > ").append(((MemberInterface) members.next()).getLabel());
        }
        // With Time [2004, Q1] and Region [East] drilled, the result is "Time > 2004 > Q1\nRegion
        // > East".
        return state.length() > 0 ? state.toString() : null;
    }

    /** One "<item label> <operator> <value>" per filter of the query, e.g. "Region = East". */
    public List extractFilters(DataItemRoleProvider roleProvider, BusinessQuery query, Locale locale) throws DataException {
        List result = new ArrayList();
        for (Iterator it = query.getFilters().iterator(); it.hasNext();) {
            QueryFilter filter = (QueryFilter) it.next();
            // The locale argument plays no part in the text; operator and value appear as their
            // string forms.
            result.add(roleProvider.getLabel(filter.getDataItemId()) + " " + filter.getOperator() + " " + filter.getValue());
        }
        return result;
    }

    public String getFiltersTitle(Locale locale) {
        // Both captions are looked up per locale in the Resources bundle via RB.
        return RB.getStringResource("DataUtil.filtersTitle.txt", locale);
    }

    public String getNoFilterText(Locale locale) {
        return RB.getStringResource("DataUtil.noFilter.txt", locale);
    }
}
