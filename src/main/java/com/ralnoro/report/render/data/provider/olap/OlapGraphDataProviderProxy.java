/*
 * Fills a chart from an OLAP query: axis 0 tuples become series, axis 1 tuples become categories,
 * and the flat cell array is read row by row to build each series' values. The result is closed in
 * finally, and any failure is rethrown as a DataException carrying the cause.
 */
package com.ralnoro.report.render.data.provider.olap;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.render.data.provider.DataProvider;
import com.ralnoro.report.render.models.DataException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.servlet.tbeans.graphics.BaseGraph;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;

/**
 * An OLAP graph's data: the row tuples are the categories, each column tuple (a measure) a series.
 */
public class OlapGraphDataProviderProxy implements DataProvider {
    private final Graph _graph;
    private final ReportDataModelInterface _model;

    public OlapGraphDataProviderProxy(Graph graph, ReportDataModelInterface model) {
        _graph = graph;
        _model = model;
    }

    public void addData(BaseGraph chart) throws DataException {
        try {
            ResultSetInterface result = _model.retrieveModelWithDataAsSpecified(((IQData) _graph.getEffectiveData()).getBusinessQuery(0));
            try {
                OLAPDataSetInterface data = (OLAPDataSetInterface) result.getResultSet();
                // Axis 0 supplies the series and axis 1 the categories; both are read before any
                // chart call.
                TupleInterface[] series = data.getResultSetMetadata().getAxis(0).getTuples(0, -1);
                TupleInterface[] rows = data.getResultSetMetadata().getAxis(1).getTuples(0, -1);
                Object[] cells = data.getCells(0L, -1L);
                String[] categories = new String[rows.length];
                for (int r = 0; r < rows.length; r++)
                    categories[r] = label(rows[r]);
                chart.setCategories(categories);
                for (int s = 0; s < series.length; s++) {
                    double[] values = new double[rows.length];
                    for (int r = 0; r < rows.length; r++) {
                        // Cells are laid out row-major with one entry per column tuple: with 3
                        // series, row 2 of series 1 sits at index 2*3+1 = 7.
                        Object cell = cells[r * series.length + s];
                        // Empty cells become NaN; other cells are parsed from their string form,
                        // so a non-numeric cell makes the whole call fail with a DataException.
                        values[r] = cell == null ? Double.NaN : Double.parseDouble(cell.toString());
                    }
                    chart.addSeries(label(series[s]), values);
                }
            } finally {
                result.close();
            }
        } catch (Exception e) {
            throw (DataException) new DataException().initCause(e);
        }
    }

    /** The labels of the tuple's members, joined by blanks. */
    private static String label(TupleInterface tuple) {
        // Names both categories and series; a tuple whose members are labelled 2004 and Q1 yields
        // "2004 Q1".
        TupleElementInterface[] elements = tuple.getElements(0, -1);
        StringBuffer label = new StringBuffer();
        for (int i = 0; i < elements.length; i++) {
            if (i > 0)
                label.append(' ');
            label.append(elements[i].getLabel());
        }
        return label.toString();
    }
}
