package com.ralnoro.report.render.data;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.render.models.DataException;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.swing.models.DataItemRoleProvider;
import java.io.*;
import java.util.*;

public interface DataUtil {
    boolean hasEmbeddedData(DataViewElement p0);
    String createDrillState(OLAPDataSetInterface p0);
    List extractFilters(DataItemRoleProvider p0, BusinessQuery p1, Locale p2) throws DataException;
    String getFiltersTitle(Locale p0);
    String getNoFilterText(Locale p0);
}
