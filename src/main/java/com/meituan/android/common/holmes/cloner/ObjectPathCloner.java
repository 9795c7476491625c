/*
 * Follows a small path language into an object and passes what it reaches through a shared
 * cloner's deepClone. query splits the expression on "->" and follows each field@class segment
 * through getFieldValue. A toString() segment ends the walk early. At a map(...) segment, query
 * hands off to mapValues, which reruns query with the bracketed sub-path on every element of a
 * collection, map or sparse array.
 */
package com.meituan.android.common.holmes.cloner;

import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.util.LongSparseArray;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObjectPathCloner {

    private final static com.meituan.android.common.holmes.cloner.core.Cloner cloner = new com.meituan.android.common.holmes.cloner.core.Cloner();

    static {
        cloner.setEnabled(true);
    }

    public static Object clone(Object o) {
        return cloner.deepClone(o);
    }

    /**
     * A null start, or a lookup yielding null, returns null at once. Other segments need '@', or
     * cds[1] throws ArrayIndexOutOfBoundsException. A toString() result is returned without
     * cloning.
     */
    public static Object query(Object o, String expression) throws IllegalAccessException {
        if (o == null) {
            return null;
        }
        String[] parts = expression.split("->");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (part.startsWith("map(")) {
                // The whole expression is passed because the sub-path is cut from it, so a path
                // inside map(...) may itself contain "->"; the loop ends here.
                o = mapValues(o, expression);
                break;
            } else if ("toString()".equals(part)) {
                return o.toString();
            } else {
                String[] cds = part.split("@");
                String fieldName = cds[0];
                String className = cds[1];
                o = getFieldValue(o, className, fieldName);
                if (o == null) {
                    return null;
                }
            }
        }
        return cloner.deepClone(o);
    }

    private static Object mapValues(Object o, String expression) throws IllegalAccessException {
        String subExpression = expression.substring(expression.indexOf("map(") + "map(".length(), expression.lastIndexOf(")"));
        String type = o.getClass().getName();
        Object ret = null;

        if (subExpression.contains("map(")) {
            throw new IllegalArgumentException("not support second map operation");
        }

        // Each element goes through query, so null elements stay null; a type matching no branch
        // yields null.
        if (o instanceof Iterable) {
            List mappedList = new ArrayList();
            ret = new TypedValue(type, mappedList);
            Iterable p = (Iterable) o;
            for (Object node : p) {
                Object mappedNode = query(node, subExpression);
                mappedList.add(mappedNode);
            }
        } else if (o instanceof Map) {
            Map<Object, Object> map = (Map) o;
            Set<Map.Entry<Object, Object>> entries = map.entrySet();

            Map<Object, Object> targetMap = new LinkedHashMap<>();
            // Keys are kept as they are and only values are mapped, in the source's iteration
            // order.
            ret = new TypedValue(type, targetMap);

            for (Map.Entry<Object, Object> entry : entries) {
                Object value = entry.getValue();
                Object resultValue = query(value, subExpression);
                targetMap.put(entry.getKey(), resultValue);
            }
        } else if (o instanceof SparseArray) {
            // Sparse arrays are rebuilt as the same class with the same keys, so they need no
            // TypedValue.
            SparseArray sparseArray = (SparseArray) o;
            SparseArray mappedSparseArray = new SparseArray(sparseArray.size());
            for (int i = 0; i < sparseArray.size(); i++) {
                int key = sparseArray.keyAt(i);
                mappedSparseArray.put(key, query(sparseArray.get(key), subExpression));
            }
            ret = mappedSparseArray;
        } else if (o instanceof SparseArrayCompat) {
            SparseArrayCompat sparseArray = (SparseArrayCompat) o;
            SparseArrayCompat mappedSparseArray = new SparseArrayCompat(sparseArray.size());
            for (int i = 0; i < sparseArray.size(); i++) {
                int key = sparseArray.keyAt(i);
                mappedSparseArray.put(key, query(sparseArray.get(key), subExpression));
            }
            ret = mappedSparseArray;
        } else if (o instanceof LongSparseArray && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            LongSparseArray sparseArray = (LongSparseArray) o;
            LongSparseArray mappedSparseArray = new LongSparseArray(sparseArray.size());
            for (int i = 0; i < sparseArray.size(); i++) {
                long key = sparseArray.keyAt(i);
                mappedSparseArray.put(key, query(sparseArray.get(key), subExpression));
            }
            ret = mappedSparseArray;
        } else if (o instanceof android.support.v4.util.LongSparseArray) {
            android.support.v4.util.LongSparseArray sparseArray = (android.support.v4.util.LongSparseArray) o;
            android.support.v4.util.LongSparseArray mappedSparseArray = new android.support.v4.util.LongSparseArray(sparseArray.size());
            for (int i = 0; i < sparseArray.size(); i++) {
                long key = sparseArray.keyAt(i);
                mappedSparseArray.put(key, query(sparseArray.get(key), subExpression));
            }
            ret = mappedSparseArray;
        }

        return ret;
    }

    /**
     * Pairs a mapped container with the class name of its source; HolmesObjectSerializer.serialize
     * uses that name as the node type.
     */
    public static class TypedValue<T> {
        private String type;

        private T value;

        public TypedValue(String type, T value) {
            this.type = type;
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public T getValue() {
            return value;
        }
    }

    /**
     * Walks from the runtime class up through superclasses below Object to the class named exactly
     * className, then reads the field of that name declared there. Returns null if no class
     * matches, the class lacks the field, or the field holds null; query treats all three alike.
     */
    private static Object getFieldValue(Object target, String className, String field) throws IllegalAccessException {
        Class clazz = target.getClass();
        String name = clazz.getName();
        if (name.equals(className)) {
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field f : declaredFields) {
                String n = f.getName();
                if (n.equals(field)) {
                    if (!f.isAccessible()) {
                        f.setAccessible(true);
                    }
                    return f.get(target);
                }
            }
            return null;
        } else {
            Class superClz = clazz;
            while ((superClz = superClz.getSuperclass()) != Object.class && superClz != null) {
                String ztName = superClz.getName();
                if (ztName.equals(className)) {
                    Field[] zsDeclaredFields = superClz.getDeclaredFields();
                    for (Field f : zsDeclaredFields) {
                        String n = f.getName();
                        if (n.equals(field)) {
                            if (!f.isAccessible()) {
                                f.setAccessible(true);
                            }
                            return f.get(target);
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }
}
