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
        throws MetadataException, DataConnectionException, ExecutionException, SQLException {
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
                ResultSet rows = (ResultSet) result.getResultSet();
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
