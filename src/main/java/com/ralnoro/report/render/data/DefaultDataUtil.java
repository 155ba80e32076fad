package com.ralnoro.report.render.data;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.render.models.DataException;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.swing.models.DataItemRoleProvider;
import java.io.*;
import java.util.*;

public class DefaultDataUtil implements DataUtil {
    public DefaultDataUtil() { }
    public boolean hasEmbeddedData(DataViewElement p0) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
    public String createDrillState(OLAPDataSetInterface p0) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
    public List extractFilters(DataItemRoleProvider p0, BusinessQuery p1, Locale p2) throws DataException {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
    public String getFiltersTitle(Locale p0) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
    public String getNoFilterText(Locale p0) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
}
