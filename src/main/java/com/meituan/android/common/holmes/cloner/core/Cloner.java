/*
 * Makes a deep copy of an object graph by reflection. clone walks arrays, collections, maps and
 * other objects and copies each reachable instance once. An identity map from original to copy
 * makes shared references and cycles come out the same in the copy. Values judged immutable are
 * returned as they are. deepClone starts each walk with a fresh map, and returns the input itself
 * whenever cloning is off or anything throws, so a caller always gets an object back and never an
 * exception.
 */
package com.meituan.android.common.holmes.cloner.core;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Deep copies of objects, so that a diagnosis keeps the state of an argument at the moment it was
 * seen. Immutable values are shared; arrays, collections, maps and plain objects are copied field
 * by field, each instance once. While disabled, deepClone hands back the object itself.
 */
public class Cloner {

    /**
     * Volatile so that a switch made on one thread is seen by deepClone on others; it starts on.
     */
    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public <T> T deepClone(T o) {
        if (!enabled || o == null) {
            return o;
        }
        // Any exception deep in the graph discards the partial copy and gives back the original.
        try {
            return clone(o, new IdentityHashMap<Object, Object>());
        } catch (Exception e) {
            return o;
        }
    }

    /**
     * This is the recursive step. Each copy is put into copies before its contents are cloned, so
     * a cycle that leads back to o finds the copy there instead of recursing forever. Example: a
     * list holding the same object twice yields a new list holding one copy twice.
     */
    @SuppressWarnings("unchecked")
    private <T> T clone(T o, Map<Object, Object> copies) throws Exception {
        if (o == null || isImmutable(o.getClass())) {
            return o;
        }
        Object done = copies.get(o);
        if (done != null) {
            return (T) done;
        }
        Class<?> clazz = o.getClass();
        if (clazz.isArray()) {
            int length = Array.getLength(o);
            // The element type is kept, so a primitive array stays primitive and Array.set unboxes
            // each cloned element back into it.
            Object copy = Array.newInstance(clazz.getComponentType(), length);
            copies.put(o, copy);
            for (int i = 0; i < length; i++) {
                Array.set(copy, i, clone(Array.get(o, i), copies));
            }
            return (T) copy;
        }
        if (o instanceof Collection) {
            // The collection's own class is rebuilt through its no-argument constructor. Without
            // one, the copy becomes an ArrayList that keeps the elements in iteration order but
            // not the original type.
            Collection<Object> copy = (Collection<Object>) newInstance(clazz);
            if (copy == null) {
                copy = new ArrayList<>();
            }
            copies.put(o, copy);
            for (Object item : (Collection<Object>) o) {
                copy.add(clone(item, copies));
            }
            return (T) copy;
        }
        if (o instanceof Map) {
            Map<Object, Object> copy = (Map<Object, Object>) newInstance(clazz);
            if (copy == null) {
                // Same rule as for collections, with a LinkedHashMap that keeps the original's
                // iteration order; keys are cloned as well as values.
                copy = new java.util.LinkedHashMap<>();
            }
            copies.put(o, copy);
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) o).entrySet()) {
                copy.put(clone(entry.getKey(), copies), clone(entry.getValue(), copies));
            }
            return (T) copy;
        }
        Object copy = newInstance(clazz);
        // An object whose class has no usable no-argument constructor is shared rather than
        // copied.
        if (copy == null) {
            return o;
        }
        copies.put(o, copy);
        for (Field field : fields(clazz)) {
            field.set(copy, clone(field.get(o), copies));
        }
        return (T) copy;
    }

    /**
     * java.lang wrappers, String, Class, enums and reflection objects count as immutable. A Number
     * from elsewhere, such as java.math.BigDecimal, is copied like any other object.
     */
    private static boolean isImmutable(Class<?> clazz) {
        return clazz.isPrimitive() || clazz.isEnum() || clazz == String.class || clazz == Class.class
                || Number.class.isAssignableFrom(clazz) && clazz.getName().startsWith("java.lang.")
                || clazz == Boolean.class || clazz == Character.class
                || clazz.getName().startsWith("java.lang.reflect.");
    }

    /**
     * Null stands for any failure, including a missing or throwing constructor; every caller has a
     * fallback for it.
     */
    private static Object newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Gathers the instance fields of the class and of every superclass below Object, made
     * accessible, so that clone can copy private and inherited state.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        list.add(field);
                    } catch (Throwable t) {
                        // a field that can't be opened is left as the new instance has it
                    }
                }
            }
        }
        return list;
    }
}
