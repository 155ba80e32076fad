package com.ralnoro.report.render.util;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.report.models.text.Expression;
import com.ralnoro.report.render.models.DataConnectionException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleElementType;
import com.ralnoro.storage.olap.TupleInterface;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class ExpressionUtil {
    /**
     * The text the expression shows on the current page: its variable's value in the first row of
     * its data (item null or VariableValue), or the data source's label or description. Null when
     * there is no data, no such variable, no row or another item.
     */
    public static String getValue(Expression expression, ReportDataModelInterface model, Object context)
        throws MetadataException, DataConnectionException, ExecutionException, SQLException, OLAPException {
        IQData data = (IQData) expression.getEffectiveData();
        String item = expression.getItem();
        if (data == null)
            return null;
        if (item == null || item.equalsIgnoreCase("VariableValue")) {
            BusinessQuery query = data.getBusinessQuery(0);
            DataItem variable = findVariable(query, expression.getExpression());
            if (variable == null)
                return null;
            ResultSetInterface result = model.retrieveModelWithDataAsSpecified(query);
            try {
                Object resultSet = result.getResultSet();
                if (resultSet instanceof OLAPDataSetInterface)
                    return getCellValue((OLAPDataSetInterface) resultSet, variable);
                ResultSet rows = (ResultSet) resultSet;
                return rows.next() ? rows.getString(variable.getResultSetID()) : null;
            } finally {
                result.close();
            }
        }
        if (item.equalsIgnoreCase("DataSourceLabel"))
            return data.getLabel();
        if (item.equalsIgnoreCase("DataSourceDescription"))
            return data.getDescription();
        return null;
    }

    /**
     * The cell of the first row in the column whose column-axis tuple is the variable's measure
     * (named by its label, else its id); null when no such measure is shown or there is no cell.
     */
    private static String getCellValue(OLAPDataSetInterface olap, DataItem variable) throws OLAPException {
        String label = variable.getLabel() != null ? variable.getLabel() : variable.getId();
        TupleInterface[] columns = olap.getResultSetMetadata().getAxis(0).getTuples(0, -1);
        for (int column = 0; column < columns.length; column++) {
            TupleElementInterface measure = columns[column].getElements(0, 0)[0];
            if (measure.getType() == TupleElementType.MEASURE && label.equals(measure.getLabel())) {
                if (olap.getCellCount() <= column)
                    return null;
                Object cell = olap.getCells(column, column)[0];
                return cell == null ? null : cell.toString();
            }
        }
        return null;
    }

    /** The label of the expression's variable, null when its data has no such item. */
    public static String getVariableLabel(Expression expression) throws MetadataException {
        IQData data = (IQData) expression.getEffectiveData();
        if (data == null)
            return null;
        DataItem variable = findVariable(data.getBusinessQuery(0), expression.getExpression());
        return variable == null ? null : variable.getLabel();
    }

    /** The result item whose result set id is the given one, ignoring case. */
    private static DataItem findVariable(BusinessQuery query, String resultSetId) {
        for (Iterator it = query.getResultItems().iterator(); it.hasNext();) {
            DataItem item = (DataItem) it.next();
            if (item.getResultSetID().equalsIgnoreCase(resultSetId))
                return item;
        }
        return null;
    }
}
