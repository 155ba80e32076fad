/*
 * Report-data helpers: test whether an element's data is embedded, describe an OLAP drill state as
 * text, turn query filters into display strings, and give localized captions.
 */
package com.ralnoro.report.render.data;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.render.models.DataException;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.swing.models.DataItemRoleProvider;
import java.util.List;
import java.util.Locale;

public interface DataUtil {
    boolean hasEmbeddedData(DataViewElement element);
    String createDrillState(OLAPDataSetInterface dataSet);
    /**
     * Returns one display string per filter, with labels taken from the role provider.
     */
    List extractFilters(DataItemRoleProvider roleProvider, BusinessQuery query, Locale locale) throws DataException;
    String getFiltersTitle(Locale locale);
    String getNoFilterText(Locale locale);
}
