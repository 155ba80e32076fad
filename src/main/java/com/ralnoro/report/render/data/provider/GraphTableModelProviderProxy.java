/*
 * Fills a chart from a relational query in two passes: result items are split into group items and
 * aggregate measures, each result row is read into a category label and an array of measure
 * values, and after the result is closed the rows are transposed into one series per measure. Any
 * failure, including SQL errors, reaches the caller as a DataException carrying the original
 * cause.
 */
package com.ralnoro.report.render.data.provider;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.render.models.DataException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.servlet.tbeans.graphics.BaseGraph;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A relational graph's data: one category per row (its group items' values), one series per
 * aggregate item.
 */
public class GraphTableModelProviderProxy implements DataProvider {
    private final Graph _graph;
    private final ReportDataModelInterface _model;

    public GraphTableModelProviderProxy(Graph graph, ReportDataModelInterface model) {
        _graph = graph;
        _model = model;
    }

    public void addData(BaseGraph chart) throws DataException {
        try {
            BusinessQuery query = ((IQData) _graph.getEffectiveData()).getBusinessQuery(0);
            List groups = new ArrayList();
            List measures = new ArrayList();
            for (Iterator it = query.getResultItems().iterator(); it.hasNext();) {
                DataItem item = (DataItem) it.next();
                (DataItemActionType.USAGE_AGGREGATE.equals(item.getUsage()) ? measures : groups).add(item);
            }
            List categories = new ArrayList();
            List rows = new ArrayList();
            ResultSetInterface result = _model.retrieveModelWithDataAsSpecified(query);
            try {
                ResultSet rs = (ResultSet) result.getResultSet();
                while (rs.next()) {
                    StringBuffer category = new StringBuffer();
                    for (int i = 0; i < groups.size(); i++) {
                        if (i > 0)
                            category.append(' ');
                        // The category is the group values joined by a blank, e.g. East and 2004
                        // give "East 2004"; with no group items each category is empty.
                        category.append(rs.getString(((DataItem) groups.get(i)).getResultSetID()));
                    }
                    categories.add(category.toString());
                    double[] row = new double[measures.size()];
                    for (int i = 0; i < row.length; i++)
                        row[i] = rs.getDouble(((DataItem) measures.get(i)).getResultSetID());
                    rows.add(row);
                }
            } finally {
                // Closing in finally releases the result even when reading a row fails.
                result.close();
            }
            chart.setCategories((String[]) categories.toArray(new String[0]));
            for (int m = 0; m < measures.size(); m++) {
                double[] values = new double[rows.size()];
                for (int r = 0; r < values.length; r++)
                    values[r] = ((double[]) rows.get(r))[m];
                chart.addSeries(((DataItem) measures.get(m)).getLabel(), values);
            }
        } catch (Exception e) {
            throw (DataException) new DataException().initCause(e);
        }
    }
}
