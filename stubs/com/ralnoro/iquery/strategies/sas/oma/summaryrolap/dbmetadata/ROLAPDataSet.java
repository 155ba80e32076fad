// Stand-in for the query service's ROLAP data set: an OLAP result computed with SQL GROUP BY over H2.
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.QueryFilter;
import com.ralnoro.storage.olap.*;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.Iterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The column axis holds one tuple per shown measure, the row axis one tuple per distinct combination of
 * the shown hierarchies' members (each at its deepest shown level), sorted; cells are the measures row by
 * row. The cube, named after the query's source, has one dimension per hierarchy plus "Measures" (type 2).
 * A hierarchy's levels are the category items sharing DataItem.getHierarchy(), in query order (an item
 * without one is a hierarchy of its own); a member's unique name holds its path, e.g. [Time].[2004].[Q1].
 */
public class ROLAPDataSet implements OLAPDataSetInterface, ResultSetMetadataInterface, MetadataInterface {
    private static final String MEASURES = "Measures";
    private final String _cubeName;
    /** Hierarchy name -> Hierarchy (each is also its dimension), Measures last. */
    private final Map _hierarchies = new LinkedHashMap();
    /** Member unique name -> Member. */
    private final Map _members = new HashMap();
    private final Axis[] _axes = { new Axis(), new Axis() };
    private final List _cells = new ArrayList();
    private final Map _drillState = new LinkedHashMap();

    /**
     * Runs the query. where and having are SQL clauses (" WHERE ..." / " HAVING ..." or "") whose ?
     * take params in order.
     */
    public ROLAPDataSet(Connection connection, BusinessQuery query, String where, String having, List params)
            throws SQLException {
        _cubeName = query.getSource();
        Hierarchy measures = new Hierarchy(MEASURES, 2);
        Level measureLevel = new Level(measures, MEASURES, null);
        List measureItems = new ArrayList();
        for (Iterator it = query.getDataItems().iterator(); it.hasNext();) {
            DataItem item = (DataItem) it.next();
            String label = item.getLabel() != null ? item.getLabel() : item.getId();
            if (DataItemActionType.USAGE_AGGREGATE.equals(item.getUsage())) {
                Member measure = addMember(measureLevel, measures._uniqueName + ".[" + label + "]", label);
                if (item.isResultItem()) {
                    measureItems.add(item.getExpression());
                    _axes[0].addTuple(new Member[] { measure }, TupleElementType.MEASURE);
                }
            } else {
                String name = item.getHierarchy() != null ? item.getHierarchy() : label;
                Hierarchy hierarchy = (Hierarchy) _hierarchies.get(name);
                if (hierarchy == null) {
                    _hierarchies.put(name, hierarchy = new Hierarchy(name, 1));
                }
                new Level(hierarchy, label, item);
            }
        }

        // the members of every level, from the whole source; the shown hierarchies and their group columns
        List shown = new ArrayList();
        List shownDepths = new ArrayList();
        List groups = new ArrayList();
        Statement statement = connection.createStatement();
        for (Iterator it = _hierarchies.values().iterator(); it.hasNext();) {
            Hierarchy hierarchy = (Hierarchy) it.next();
            int top = -1, deepest = -1;
            for (int depth = 0; depth < hierarchy._levels.size(); depth++) {
                Level level = (Level) hierarchy._levels.get(depth);
                List path = hierarchy.expressions(depth);
                ResultSet rs = statement.executeQuery("SELECT DISTINCT " + String.join(", ", path) + " FROM "
                        + _cubeName + " ORDER BY " + positions(path.size()));
                while (rs.next()) {
                    String uniqueName = hierarchy._uniqueName;
                    for (int i = 1; i <= path.size(); i++) uniqueName += ".[" + rs.getString(i) + "]";
                    addMember(level, uniqueName, rs.getString(path.size()));
                }
                rs.close();
                if (level._item.isResultItem()) {
                    if (top < 0) top = depth;
                    deepest = depth;
                }
            }
            if (deepest >= 0) {
                shown.add(hierarchy);
                shownDepths.add(Integer.valueOf(deepest));
                groups.addAll(hierarchy.expressions(deepest));
            }
            if (top > 0) {
                _drillState.put(hierarchy, drillPath(query, hierarchy, top));
            }
        }
        statement.close();
        _hierarchies.put(MEASURES, measures);
        _axes[0]._names = new String[] { measures._uniqueName };
        _axes[1]._names = new String[shown.size()];
        for (int i = 0; i < shown.size(); i++) _axes[1]._names[i] = ((Hierarchy) shown.get(i))._uniqueName;

        List columns = new ArrayList(groups);
        columns.addAll(measureItems);
        String sql = "SELECT " + String.join(", ", columns) + " FROM " + _cubeName + where;
        if (!groups.isEmpty()) sql += " GROUP BY " + String.join(", ", groups);
        sql += having;
        if (!groups.isEmpty()) sql += " ORDER BY " + positions(groups.size());
        PreparedStatement ps = connection.prepareStatement(sql);
        for (int i = 0; i < params.size(); i++) ps.setObject(i + 1, params.get(i));
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            int column = 1;
            Member[] tuple = new Member[shown.size()];
            for (int i = 0; i < tuple.length; i++) {
                String uniqueName = ((Hierarchy) shown.get(i))._uniqueName;
                for (int depth = 0; depth <= ((Integer) shownDepths.get(i)).intValue(); depth++) {
                    uniqueName += ".[" + rs.getString(column++) + "]";
                }
                tuple[i] = (Member) _members.get(uniqueName);
            }
            _axes[1].addTuple(tuple, null);
            for (int i = 0; i < measureItems.size(); i++) {
                // numbers as doubles, the query service's only numeric type
                Object value = rs.getObject(column++);
                _cells.add(value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : value);
            }
        }
        ps.close();
    }

    /** The members that "=" filters fix on the levels above top, from the top level down, up to the first unfixed one. */
    private List drillPath(BusinessQuery query, Hierarchy hierarchy, int top) {
        List path = new ArrayList();
        String uniqueName = hierarchy._uniqueName;
        for (int depth = 0; depth < top; depth++) {
            String id = ((Level) hierarchy._levels.get(depth))._item.getId();
            Member member = null;
            for (Iterator it = query.getFilters().iterator(); it.hasNext() && member == null;) {
                QueryFilter filter = (QueryFilter) it.next();
                if (id.equals(filter.getDataItemId()) && "=".equals(filter.getOperator())) {
                    member = (Member) _members.get(uniqueName + ".[" + filter.getValue() + "]");
                }
            }
            if (member == null) break;
            path.add(member);
            uniqueName = member._uniqueName;
        }
        return path;
    }

    /**
     * The drill state: for each hierarchy whose top shown level lies below its top level, the members fixed
     * by "=" filters on the levels above it (HierarchyInterface -> List of MemberInterface, top down).
     */
    public Map getDrillState() { return _drillState; }

    public String getCubeName() { return _cubeName; }
    public ResultSetMetadataInterface getResultSetMetadata() { return this; }
    public MetadataInterface getDatabaseMetadata() { return this; }
    public AxisInterface getAxis(int axis) { return _axes[axis]; }
    public long getCellCount() { return _cells.size(); }
    public Object[] getCells(long first, long last) { return slice(_cells, first, last).toArray(); }

    public CubeInterface[] getCubes(Filter filter) {
        if (filter != null && filter.getCubeName() != null && !filter.getCubeName().equals(_cubeName)) {
            return new CubeInterface[0];
        }
        return new CubeInterface[] { () -> (DimensionInterface[]) _hierarchies.values().toArray(new DimensionInterface[0]) };
    }

    private Member addMember(Level level, String uniqueName, String label) {
        Member member = new Member(level, uniqueName, label);
        level._members.add(member);
        _members.put(uniqueName, member);
        return member;
    }

    private static String positions(int count) {
        String result = "1";
        for (int i = 2; i <= count; i++) result += ", " + i;
        return result;
    }

    /** first..last inclusive; last -1 = to the end. */
    private static List slice(List list, long first, long last) {
        return list.subList((int) first, last < 0 ? list.size() : (int) last + 1);
    }

    /** A hierarchy, which is also the one dimension holding it. */
    private static class Hierarchy implements DimensionInterface, HierarchyInterface {
        final String _name;
        final String _uniqueName;
        final int _type;
        final List _levels = new ArrayList();

        Hierarchy(String name, int type) { _name = name; _uniqueName = "[" + name + "]"; _type = type; }

        /** The SQL expressions of the levels from the top down to depth. */
        List expressions(int depth) {
            List result = new ArrayList();
            for (int i = 0; i <= depth; i++) result.add(((Level) _levels.get(i))._item.getExpression());
            return result;
        }

        public String getName() { return _name; }
        public String getLabel() { return _name; }
        public String getUniqueName() { return _uniqueName; }
        public int getType() { return _type; }
        public HierarchyInterface[] getHierarchies() { return new HierarchyInterface[] { this }; }
        public DimensionInterface getDimension() { return this; }
        public LevelInterface[] getLevels() { return (LevelInterface[]) _levels.toArray(new LevelInterface[0]); }
        public MemberInterface[] getMembers() {
            List result = new ArrayList();
            for (Iterator it = _levels.iterator(); it.hasNext();) result.addAll(((Level) it.next())._members);
            return (MemberInterface[]) result.toArray(new MemberInterface[0]);
        }
    }

    private static class Level implements LevelInterface {
        final String _label;
        final String _uniqueName;
        final DataItem _item;
        final int _depth;
        final List _members = new ArrayList();

        Level(Hierarchy hierarchy, String label, DataItem item) {
            _label = label;
            _uniqueName = hierarchy._uniqueName + ".[" + label + "]";
            _item = item;
            _depth = hierarchy._levels.size();
            hierarchy._levels.add(this);
        }

        public String getUniqueName() { return _uniqueName; }
        public String getLabel() { return _label; }
        public int getDepth() { return _depth; }
        public int getMemberCount() { return _members.size(); }
        public MemberInterface[] getMembers() { return (MemberInterface[]) _members.toArray(new MemberInterface[0]); }
    }

    private static class Member implements MemberInterface {
        final Level _level;
        final String _uniqueName;
        final String _label;

        Member(Level level, String uniqueName, String label) { _level = level; _uniqueName = uniqueName; _label = label; }

        public LevelInterface getLevel() { return _level; }
        public String getUniqueName() { return _uniqueName; }
        public String getLabel() { return _label; }
    }

    private static class Axis implements AxisInterface {
        final List _tuples = new ArrayList();
        /** Unique names of the axis's hierarchies, which are also those of its dimensions. */
        String[] _names;

        void addTuple(Member[] members, TupleElementType type) { _tuples.add(new Tuple(this, members, type)); }

        public TupleInterface[] getTuples(int first, int last) {
            return (TupleInterface[]) slice(_tuples, first, last).toArray(new TupleInterface[0]);
        }
        public int getTupleCount() { return _tuples.size(); }
        public String[] getHierarchyNames() { return _names; }
        public String[] getDimensionNames() { return _names; }
    }

    private static class Tuple implements TupleInterface {
        final Axis _axis;
        final int _index;
        final Member[] _members;
        final List _elements = new ArrayList();

        Tuple(Axis axis, Member[] members, TupleElementType type) {
            _axis = axis;
            _index = axis._tuples.size();
            _members = members;
            for (int i = 0; i < members.length; i++) _elements.add(new Element(this, i, type));
        }

        /** Whether the tuple at index has the same members as this one at 0..position. */
        boolean samePrefix(int index, int position) {
            Member[] other = ((Tuple) _axis._tuples.get(index))._members;
            for (int i = 0; i <= position; i++) if (other[i] != _members[i]) return false;
            return true;
        }

        public AxisInterface getAxis() { return _axis; }
        public TupleElementInterface[] getElements(int first, int last) {
            return (TupleElementInterface[]) slice(_elements, first, last).toArray(new TupleElementInterface[0]);
        }
    }

    private static class Element implements TupleElementInterface {
        final Tuple _tuple;
        final int _position;
        final TupleElementType _type;

        Element(Tuple tuple, int position, TupleElementType type) { _tuple = tuple; _position = position; _type = type; }

        Member member() { return _tuple._members[_position]; }

        public int getSpan() { return 1; }
        public TupleInterface getTuple() { return _tuple; }
        public String getLabel() { return member()._label; }
        public String getName() { return member()._uniqueName; }
        public String getUniqueLevelName() { return member()._level._uniqueName; }
        public TupleElementType getType() { return _type; }
        public int getMinimumCoordinate() {
            int index = _tuple._index;
            while (index > 0 && _tuple.samePrefix(index - 1, _position)) index--;
            return index;
        }
        public int getMaximumCoordinate() {
            int index = _tuple._index;
            while (index < _tuple._axis._tuples.size() - 1 && _tuple.samePrefix(index + 1, _position)) index++;
            return index;
        }
    }
}
