// Stand-in for the query service's executor: runs a business query over H2 as parameterized SQL.
package com.ralnoro.iquery.execution2;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.QueryFilter;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata.ROLAPDataSet;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Date;
import java.util.Iterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;

public class QueryExecutor {
    private static final List OPERATORS = Arrays.asList(new String[] { "=", "<>", "<", ">", "<=", ">=" });

    /**
     * Runs the query restricted to its filters and to restrictions (SQL expression -> value, each
     * "expression = ?"). Relational queries give a scrollable SQLRowSet (type 1) whose columns are named by
     * the items' result set ids; OLAP queries give a ROLAPDataSet (type 0).
     */
    public static ResultSetInterface execute(Connection connection, BusinessQuery query, Map restrictions)
            throws ExecutionException {
        List where = new ArrayList(), having = new ArrayList();
        List params = new ArrayList(), havingParams = new ArrayList();
        for (Iterator it = query.getFilters().iterator(); it.hasNext();) {
            QueryFilter filter = (QueryFilter) it.next();
            DataItem item = query.getDataItem(filter.getDataItemId());
            if (item == null || !OPERATORS.contains(filter.getOperator())) {
                throw new ExecutionException("Cannot apply filter " + filter.getDataItemId() + " "
                        + filter.getOperator() + " " + filter.getValue());
            }
            // a filter on a measure applies to the aggregated value
            boolean aggregate = DataItemActionType.USAGE_AGGREGATE.equals(item.getUsage());
            (aggregate ? having : where).add(item.getExpression() + " " + filter.getOperator() + " ?");
            (aggregate ? havingParams : params).add(filter.getValue());
        }
        if (restrictions != null) {
            for (Iterator it = restrictions.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                if (entry.getValue() == null) {
                    where.add(entry.getKey() + " IS NULL");
                } else {
                    where.add(entry.getKey() + " = ?");
                    params.add(entry.getValue());
                }
            }
        }
        params.addAll(havingParams);
        String whereSql = where.isEmpty() ? "" : " WHERE " + String.join(" AND ", where);
        String havingSql = having.isEmpty() ? "" : " HAVING " + String.join(" AND ", having);
        try {
            if (query.isOLAP()) {
                return new Result(new ROLAPDataSet(connection, query, whereSql, havingSql, params), 0, null);
            }
            PreparedStatement statement = connection.prepareStatement(relationalSql(connection, query, whereSql, havingSql),
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            for (int i = 0; i < params.size(); i++) statement.setObject(i + 1, params.get(i));
            final ResultSet resultSet = statement.executeQuery();
            Object rowSet = Proxy.newProxyInstance(SQLRowSet.class.getClassLoader(), new Class[] { SQLRowSet.class },
                    (proxy, method, args) -> {
                        try {
                            return method.invoke(resultSet, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    });
            return new Result(rowSet, 1, statement);
        } catch (SQLException e) {
            throw new ExecutionException(e.getMessage(), e);
        }
    }

    /**
     * SELECT the result items (grouped by the non-aggregate ones when any is aggregate). The outer SELECT
     * names the columns by result set id and hands numbers as doubles, the query service's only numeric type.
     */
    private static String relationalSql(Connection connection, BusinessQuery query, String where, String having)
            throws SQLException {
        List select = new ArrayList(), groups = new ArrayList(), names = new ArrayList(), groupNames = new ArrayList();
        boolean aggregate = false;
        for (Iterator it = query.getResultItems().iterator(); it.hasNext();) {
            DataItem item = (DataItem) it.next();
            String name = "\"" + item.getResultSetID().replace("\"", "\"\"") + "\"";
            select.add(item.getExpression() + " AS " + name);
            names.add(name);
            if (DataItemActionType.USAGE_AGGREGATE.equals(item.getUsage())) {
                aggregate = true;
            } else {
                groups.add(item.getExpression());
                groupNames.add(name);
            }
        }
        String inner = "SELECT " + (query.isDistinct() ? "DISTINCT " : "") + String.join(", ", select) + " FROM "
                + query.getSource() + where;
        if (aggregate && !groups.isEmpty()) inner += " GROUP BY " + String.join(", ", groups);
        inner += having;
        PreparedStatement probe = connection.prepareStatement(inner);
        ResultSetMetaData metaData = probe.getMetaData();
        List columns = new ArrayList();
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.get(i);
            try {
                boolean number = Number.class.isAssignableFrom(Class.forName(metaData.getColumnClassName(i + 1)));
                columns.add(number ? "CAST(" + name + " AS DOUBLE PRECISION) AS " + name : name);
            } catch (ClassNotFoundException e) {
                columns.add(name);
            }
        }
        probe.close();
        String sql = "SELECT " + String.join(", ", columns) + " FROM (" + inner + ") Q";
        List order = query.isDistinct() ? names : aggregate ? groupNames : Collections.EMPTY_LIST;
        return order.isEmpty() ? sql : sql + " ORDER BY " + String.join(", ", order);
    }

    private static class Result implements ResultSetInterface {
        private Object _resultSet;
        private final int _type;
        private final PreparedStatement _statement;
        private final Date _date = new Date();

        Result(Object resultSet, int type, PreparedStatement statement) {
            _resultSet = resultSet;
            _type = type;
            _statement = statement;
        }

        public Object getResultSet() { return _resultSet; }
        public int getType() { return _type; }
        public Date getResultSetDate() { return _date; }

        public void close() throws ExecutionException {
            _resultSet = null;
            try {
                if (_statement != null) _statement.close();
            } catch (SQLException e) {
                throw new ExecutionException(e.getMessage(), e);
            }
        }
    }
}
