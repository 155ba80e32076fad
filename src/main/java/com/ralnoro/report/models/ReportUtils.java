package com.ralnoro.report.models;

import com.ralnoro.report.models.data.DataElement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReportUtils {
    private static final Map _fields = new HashMap();

    /**
     * Deep copy of a model element (the original is left untouched). Data references (an IQData
     * held in an element's field) are shared, as are values from outside the model (strings,
     * dates, business queries). The copy has no parent.
     */
    public static Object copyElement(Object element) {
        return element == null ? null : copy(element);
    }

    private static Object copy(Object o) {
        if (!isModel(o)) return o;
        Object copy = newInstance(o.getClass());
        for (Iterator i = getStateFields(o.getClass()).iterator(); i.hasNext();) {
            Field f = (Field) i.next();
            Object value = get(f, o);
            if (value instanceof Map) {
                // the copy's own map (and list below) stays: a list keeps its owner
                Map target = (Map) get(f, copy);
                target.clear();
                target.putAll((Map) value);
            } else if (value instanceof List) {
                List target = (List) get(f, copy);
                target.clear();
                for (Iterator j = ((List) value).iterator(); j.hasNext();) target.add(copy(j.next()));
            } else if (value instanceof DataElement) {
                set(f, copy, value);
            } else {
                Object child = value == null ? null : copy(value);
                set(f, copy, child);
                if (child instanceof ReportElement && copy instanceof ReportElement) {
                    ((ReportElement) child).setParent((ReportElement) copy);
                }
            }
        }
        return copy;
    }

    /** Whether o is an object of the report model (of com.ralnoro.report.models or below). */
    public static boolean isModel(Object o) {
        return o.getClass().getName().startsWith("com.ralnoro.report.models.");
    }

    /** The fields holding an element's state: not static, not transient; superclass fields first. */
    public static List getStateFields(Class c) {
        synchronized (_fields) {
            List result = (List) _fields.get(c);
            if (result == null) {
                result = new ArrayList();
                if (c.getSuperclass() != null) result.addAll(getStateFields(c.getSuperclass()));
                Field[] fields = c.getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    int modifiers = fields[i].getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                        fields[i].setAccessible(true);
                        result.add(fields[i]);
                    }
                }
                _fields.put(c, result);
            }
            return result;
        }
    }

    public static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new model object of class c (every model class has a no-arg constructor). */
    public static Object newInstance(Class c) {
        try {
            return c.getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(c.getName(), e);
        }
    }
}
