package com.ralnoro.report.render.offline.data.tuple;

import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.TupleElementInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tuple elements an OLAP result uses, each once (by level and name), with their levels and
 * members (a tuple element's name is its member's unique name).
 */
public class TupleElementSet {
    private final Map _elements = new LinkedHashMap();
    /** Level unique name to the first tuple element added for it. */
    private final Map _levels = new HashMap();
    private final Set _members = new HashSet();

    public void addTupleElement(TupleElementInterface tupleElement) {
        String levelName = tupleElement.getUniqueLevelName();
        String key = levelName + "*" + tupleElement.getName();
        if (!_elements.containsKey(key)) {
            _elements.put(key, tupleElement);
        }
        if (!_levels.containsKey(levelName)) {
            _levels.put(levelName, tupleElement);
        }
        _members.add(tupleElement.getName());
    }

    /** Whether any of the levels is used. */
    public boolean containsLevel(LevelInterface[] levels) {
        for (int i = 0; i < levels.length; i++) {
            if (containsLevel(levels[i])) {
                return true;
            }
        }
        return false;
    }

    public boolean containsLevel(LevelInterface level) {
        return containsLevel(level.getUniqueName());
    }

    public boolean containsLevel(String levelName) {
        return _levels.containsKey(levelName);
    }

    public TupleElementInterface getTupleElementForLevel(LevelInterface level) {
        return (TupleElementInterface)_levels.get(level.getUniqueName());
    }

    public boolean containsMember(MemberInterface member) {
        return _members.contains(member.getUniqueName());
    }

    /**
     * The used tuple elements on the levels of the given members that are none of those members,
     * such as custom measures.
     */
    public List getTupleElementsForDimension(MemberInterface[] members) {
        Set levelNames = new HashSet();
        Set memberNames = new HashSet();
        for (int i = 0; i < members.length; i++) {
            if (members[i].getLevel() != null) {
                levelNames.add(members[i].getLevel().getUniqueName());
            }
            memberNames.add(members[i].getUniqueName());
        }
        List result = new ArrayList();
        for (Iterator it = _elements.values().iterator(); it.hasNext();) {
            TupleElementInterface tupleElement = (TupleElementInterface)it.next();
            if (levelNames.contains(tupleElement.getUniqueLevelName()) && !memberNames.contains(tupleElement.getName())) {
                result.add(tupleElement);
            }
        }
        return result;
    }
}
