/*
 * Turns object graphs into HolmesObject trees by reflection, one tree per entry of a Data's
 * original objects. serialize creates per-call state: an identity map of objects already written
 * and a per-class field-list cache. serializeValue then dispatches. fillValue handles values with
 * a direct form: class names, boxed primitives, text, stack traces, maps, collections, sparse
 * arrays, arrays and enums. Anything it leaves without a value is broken into its instance fields
 * by fillFields, which recurses back into serializeValue. An object met again through the identity
 * map becomes a stub carrying a reference hash code, which also stops cycles through plain objects
 * and arrays.
 */
package com.meituan.android.common.holmes.cloner;

import android.os.Build;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.SparseArrayCompat;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.bean.HolmesObject;
import com.meituan.android.common.holmes.util.ThrowableUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HolmesObjectSerializer {
    /**
     * Instances of these classes or their subclasses are stored as the value itself; the check
     * uses isAssignableFrom, so Integer or Long match through Number.
     */
    private static final Set<Class<?>> leafTypes = new HashSet<>();

    static {
        leafTypes.add(Number.class);
        leafTypes.add(Boolean.class);
        leafTypes.add(Character.class);
    }

    /**
     * Each entry is serialized on its own: a failure is recorded on data and the name still maps
     * to null, so one bad object does not stop the rest. Elapsed milliseconds go under "serial_"
     * plus the key, e.g. "serial_user".
     */
    public static void serializeAll(Data data) {
        for (Map.Entry<String, Object> entry : data.getOriginalObjects().entrySet()) {
            long serialTimeBegin = System.currentTimeMillis();
            HolmesObject holmesObject = null;
            try {
                holmesObject = serialize(entry.getValue());
            } catch (Throwable throwable) {
                data.addError(throwable);
            }
            String name = entry.getKey();
            data.getObjects().put(name, holmesObject);
            data.addTime("serial_" + name, System.currentTimeMillis() - serialTimeBegin);
        }
    }

    /**
     * Both maps are fresh per call, so stubs and cached field lists never cross between top-level
     * objects. A TypedValue from ObjectPathCloner.mapValues is unwrapped and its recorded type
     * replaces the runtime class name of the wrapped container.
     */
    public static HolmesObject serialize(Object value) throws IllegalAccessException {
        if (value == null) {
            return null;
        }
        IdentityHashMap<Object, HolmesObject> visitedObjects = new IdentityHashMap<>(16);
        Map<Class<?>, List<Field>> fieldCache = new HashMap<>();
        if (value instanceof ObjectPathCloner.TypedValue) {
            ObjectPathCloner.TypedValue typedValue = (ObjectPathCloner.TypedValue) value;
            String type = typedValue.getType();
            HolmesObject holmesObject = serializeValue(typedValue.getValue(), visitedObjects, fieldCache);
            holmesObject.setType(type);
            return holmesObject;
        }
        return serializeValue(value, visitedObjects, fieldCache);
    }

    /**
     * For a new object fillValue runs first and a non-null value ends the work. Otherwise, also
     * when fillValue threw, fillFields describes the object by its fields. Stack traces from both
     * steps collect in one errors list.
     */
    private static HolmesObject serializeValue(Object value, Map<Object, HolmesObject> visitedObjects, Map<Class<?>, List<Field>> fieldsCache) throws IllegalAccessException {
        if (value == null) {
            return null;
        }
        HolmesObject existing = visitedObjects != null ? visitedObjects.get(value) : null;
        HolmesObject holmesObject;
        // The stub copies only the type; the original node is tagged with its own hashCode and the
        // stub points to that same number, so a reader can join them. Only objects registered by
        // fillFields or the array branch are found here, so repeated strings, boxed values, maps
        // and collections are written out in full each time.
        if (existing != null) {
            holmesObject = new HolmesObject();
            holmesObject.setType(existing.getType());
            final int originHashCode = existing.hashCode();
            existing.setOriginHashCode(originHashCode);
            holmesObject.setReferenceHashCode(originHashCode);
        } else {
            holmesObject = new HolmesObject();
            holmesObject.setType(value.getClass().getName());
            List<String> errors = new ArrayList<>();
            try {
                fillValue(value, holmesObject, visitedObjects, fieldsCache);
                if (holmesObject.getValue() != null) {
                    return holmesObject;
                }
            } catch (Throwable e) {
                errors.add(ThrowableUtil.getStackTrace(e));
                holmesObject.setErrors(errors);
            }
            try {
                fillFields(value, holmesObject, visitedObjects, fieldsCache);
            } catch (Throwable e) {
                errors.add(ThrowableUtil.getStackTrace(e));
                holmesObject.setErrors(errors);
            }
        }
        return holmesObject;
    }

    private static void fillFields(Object value, HolmesObject holmesObject, Map<Object, HolmesObject> visitedObjects, Map<Class<?>, List<Field>> fieldsCache) throws IllegalAccessException {
        // Registered before any field is read, so a field leading back here, directly or through a
        // cycle, resolves to a stub instead of recursing forever.
        visitedObjects.put(value, holmesObject);
        List<Field> fields = getAllFields(value.getClass(), fieldsCache);
        List<HolmesObject.HolmesField> hfList = new ArrayList<>(fields.size());
        for (Field field : fields) {
            // 0x88 is Modifier.STATIC | Modifier.TRANSIENT, so static and transient fields are
            // skipped, as are synthetic fields and outer-instance references named this$...
            if ((field.getModifiers() & 0x88) == 0 && !field.isSynthetic() && !isThisReference(field)) {
                // The field records its declared type, not the runtime class of its value.
                String typeName = field.getType().getName();
                String fieldName = field.getName();
                HolmesObject.HolmesField holmesField = new HolmesObject.HolmesField();
                holmesField.setDeclaringClass(field.getDeclaringClass().getName());
                holmesField.setType(typeName);
                holmesField.setName(fieldName);
                // A field holding null serializes to null and is left out of the list entirely.
                HolmesObject fieldObject = serializeValue(field.get(value), visitedObjects, fieldsCache);
                if (fieldObject != null) {
                    List<HolmesObject.HolmesField> subFields = fieldObject.getContent();
                    Object holmesValue = fieldObject.getValue();
                    // A nested field list wins over a value; a stub has neither, so only declaring
                    // class, type, name and reference hash code remain.
                    if (subFields != null) {
                        holmesField.setContent(subFields);
                    } else if (holmesValue != null) {
                        holmesField.setValue(holmesValue);
                    }
                    //记录重复引用的原始hashCode
                    Integer referenceHashCode = fieldObject.getReferenceHashCode();
                    if (referenceHashCode != null) {
                        holmesField.setReferenceHashCode(referenceHashCode);
                    }
                    hfList.add(holmesField);
                }
            }
        }
        holmesObject.setContent(hfList);
    }

    private static boolean isThisReference(Field field) {
        return field.getName().startsWith("this$");
    }

    /**
     * Collects declared fields of clazz, then of each superclass below Object, subclass fields
     * first, making each accessible. The cached list still holds static and synthetic fields, so
     * fillFields filters on every use.
     */
    private static List<Field> getAllFields(Class<?> clazz, Map<Class<?>, List<Field>> fieldsCache) {
        List<Field> cacheFields = fieldsCache.get(clazz);
        if (cacheFields == null) {
            LinkedList<Field> result = new LinkedList<>();
            Field[] ff = clazz.getDeclaredFields();
            addAccessibleFields(result, ff);
            Class<?> superClass = clazz;
            while ((superClass = superClass.getSuperclass()) != Object.class && superClass != null) {
                ff = superClass.getDeclaredFields();
                addAccessibleFields(result, ff);
            }
            fieldsCache.put(clazz, result);
            return result;
        } else {
            return cacheFields;
        }
    }

    private static void addAccessibleFields(List<Field> result, Field[] ff) {
        for (Field f : ff) {
            if (!f.isAccessible()) {
                f.setAccessible(true);
            }
            result.add(f);
        }
    }

    private static boolean isLeafType(Class<?> clazz) {
        if (clazz.isPrimitive()) {
            return true;
        } else {
            for (Class<?> leafType : leafTypes) {
                if (leafType.isAssignableFrom(clazz)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Leaves the value null for ordinary objects, which is the signal serializeValue uses to fall
     * back to fillFields. Branches are tested in order, so an object matching two of them takes
     * the earlier one.
     */
    private static void fillValue(Object value, HolmesObject holmesObject, Map<Object, HolmesObject> visitedObjects, Map<Class<?>, List<Field>> fieldsCache) throws IllegalAccessException {
        Class<?> clazz = value.getClass();
        if (clazz == Class.class) {
            holmesObject.setValue(((Class<?>) value).getName());
        } else if (isLeafType(clazz)) {
            holmesObject.setValue(value);
        } else if (!clazz.isEnum()) {
            // These primitive-valued sparse arrays are kept only as toString() text;
            // SparseLongArray exists only from API 18, hence the version check before instanceof.
            if (value instanceof SparseIntArray || value instanceof SparseBooleanArray || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && value instanceof SparseLongArray)) {
                holmesObject.setValue(value.toString());
            } else if (value instanceof CharSequence) {
                holmesObject.setValue(value.toString());
            } else if (value instanceof Throwable) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace(pw);
                holmesObject.setValue(sw.toString());
            } else if (value instanceof Map) {
                Map map = (Map) value;
                // Keys are serialized too, so the result is keyed by HolmesObject; LinkedHashMap
                // keeps the source's iteration order, and a null key or value stays null.
                Map<HolmesObject, HolmesObject> result = new LinkedHashMap<>(map.size());
                for (Object key : map.keySet()) {
                    HolmesObject holmesKey = serializeValue(key, visitedObjects, fieldsCache);
                    Object v = map.get(key);
                    HolmesObject holmesValue = serializeValue(v, visitedObjects, fieldsCache);
                    result.put(holmesKey, holmesValue);
                }
                holmesObject.setValue(result);
            } else if (value instanceof Collection) {
                Collection collection = (Collection) value;
                // Order is kept and null elements stay as null entries, so indexes match the
                // source.
                List<HolmesObject> holmesObjectList = new ArrayList<>(collection.size());
                for (Object obj : collection) {
                    HolmesObject holmesValue = serializeValue(obj, visitedObjects, fieldsCache);
                    holmesObjectList.add(holmesValue);
                }
                holmesObject.setValue(holmesObjectList);
            } else if (value instanceof SparseArray) {
                // Keys stay plain ints and only values are serialized; HashMap does not keep
                // ascending key order.
                Map<Integer, Object> map = new HashMap<>();
                SparseArray sparseArray = (SparseArray) value;
                for (int i = 0; i < sparseArray.size(); i++) {
                    int key = sparseArray.keyAt(i);
                    Object v = sparseArray.get(key);
                    HolmesObject holmesValue = serializeValue(v, visitedObjects, fieldsCache);
                    map.put(key, holmesValue);
                }
                holmesObject.setValue(map);
            } else if (value instanceof SparseArrayCompat) {
                Map<Integer, Object> map = new HashMap<>();
                SparseArrayCompat sparseArray = (SparseArrayCompat) value;
                for (int i = 0; i < sparseArray.size(); i++) {
                    int key = sparseArray.keyAt(i);
                    Object v = sparseArray.get(key);
                    HolmesObject holmesValue = serializeValue(v, visitedObjects, fieldsCache);
                    map.put(key, holmesValue);
                }
                holmesObject.setValue(map);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && value instanceof LongSparseArray) {
                Map<Long, Object> map = new HashMap<>();
                LongSparseArray sparseArray = (LongSparseArray) value;
                for (long i = 0; i < sparseArray.size(); i++) {
                    long key = sparseArray.keyAt((int) i);
                    Object v = sparseArray.get(key);
                    HolmesObject holmesValue = serializeValue(v, visitedObjects, fieldsCache);
                    map.put(key, holmesValue);
                }
                holmesObject.setValue(map);
            } else if (clazz.isArray()) {
                // Registered before the elements, so an element referring back to the array
                // becomes a stub. Primitive arrays are stored as the array object itself.
                visitedObjects.put(value, holmesObject);
                Class<?> componentType = clazz.getComponentType();
                if (componentType.isPrimitive()) {
                    holmesObject.setValue(value);
                } else {
                    int length = Array.getLength(value);
                    List<HolmesObject> objects = new ArrayList<>(length);
                    for (int i = 0; i < length; i++) {
                        Object elem = Array.get(value, i);
                        HolmesObject holmesValue = serializeValue(elem, visitedObjects, fieldsCache);
                        objects.add(holmesValue);
                    }
                    holmesObject.setValue(objects);
                }
            }
        } else {
            // Enum constants are written as their toString() text, so their fields are never
            // walked.
            holmesObject.setValue(value.toString());
        }
    }
}
