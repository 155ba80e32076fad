package com.ralnoro.report.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A list of sub-elements: what is added to it gets the list's owner as parent. The type says
 * what the list holds (the XML reader routes read elements by it); a wrapped list is written
 * inside an element named after its field (Axes, Levels, Members).
 */
public class ElementList extends ArrayList {
    private final ReportElement _owner;
    private final Class _type;
    private final boolean _wrapped;

    public ElementList(ReportElement owner, Class type) {
        this(owner, type, false);
    }

    public ElementList(ReportElement owner, Class type, boolean wrapped) {
        _owner = owner;
        _type = type;
        _wrapped = wrapped;
    }

    public Class getType() { return _type; }
    public boolean isWrapped() { return _wrapped; }

    public boolean add(Object o) {
        adopt(o);
        return super.add(o);
    }

    public void add(int index, Object o) {
        adopt(o);
        super.add(index, o);
    }

    public Object set(int index, Object o) {
        adopt(o);
        return super.set(index, o);
    }

    public boolean addAll(Collection c) {
        for (Iterator i = c.iterator(); i.hasNext();) adopt(i.next());
        return super.addAll(c);
    }

    public boolean addAll(int index, Collection c) {
        for (Iterator i = c.iterator(); i.hasNext();) adopt(i.next());
        return super.addAll(index, c);
    }

    private void adopt(Object o) {
        if (o instanceof ReportElement) {
            ((ReportElement) o).setParent(_owner);
        }
    }
}
