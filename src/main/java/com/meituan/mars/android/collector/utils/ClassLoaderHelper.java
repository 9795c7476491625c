/*
 * Reflection helpers. invokeMethod finds a method by its name and by the runtime types of the
 * arguments through findMethod and accepts, then opens it and calls it. invokeIntMethod narrows
 * that result to int, and newInstance builds a class by name.
 */
package com.meituan.mars.android.collector.utils;

import java.lang.reflect.Method;

/**
 * Calls methods by name through reflection, for the telephony methods that only some devices or
 * system versions have (dual-SIM cell locations, the cell identities of each radio type).
 */
public class ClassLoaderHelper {

    /**
     * Calls the named public method of the target that takes the given arguments; a primitive
     * parameter takes its boxed argument. NoSuchMethodException when the target has none.
     */
    public static Object invokeMethod(Object target, String name, Object... args) throws Exception {
        if (target == null) {
            throw new NullPointerException("no target for " + name);
        }
        // A null varargs array means no arguments, so only zero-parameter methods match.
        Object[] params = args == null ? new Object[0] : args;
        Method method = findMethod(target.getClass(), name, params);
        if (method == null) {
            throw new NoSuchMethodException(target.getClass().getName() + "." + name);
        }
        // Needed for the non-public methods that findMethod's second pass can return. Exceptions
        // thrown by the target arrive wrapped in InvocationTargetException.
        method.setAccessible(true);
        return method.invoke(target, params);
    }

    /** As invokeMethod, for a method that returns a number. */
    public static int invokeIntMethod(Object target, String name, Object... args) throws Exception {
        Object value = invokeMethod(target, name, args);
        if (!(value instanceof Number)) {
            throw new IllegalStateException(name + " returned " + value);
        }
        // A long result is truncated by intValue. A null or non-number result throws
        // IllegalStateException rather than returning 0.
        return ((Number) value).intValue();
    }

    /** A new instance of the named class through its no-argument constructor. */
    public static Object newInstance(String className) throws Exception {
        // Class.forName also runs the class's static initializer; a missing class throws
        // ClassNotFoundException.
        return Class.forName(className).newInstance();
    }

    private static Method findMethod(Class<?> type, String name, Object[] args) {
        // Public methods, inherited ones included, are tried first. Among overloads the first
        // match in reflection order wins, and that order is not fixed.
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                return method;
            }
        }
        // The second pass walks each class up to Object to reach private, protected and package
        // methods that getMethods leaves out.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = box(types[i]);
            // Matching uses the boxed parameter type, so an Integer fits an int but not a long; no
            // widening is done. A null argument fits any object parameter but no primitive one.
            if (args[i] != null && !type.isInstance(args[i])) {
                return false;
            }
            if (args[i] == null && types[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        // char is the only primitive left after the checks above, since void never appears as a
        // parameter type.
        return Character.class;
    }
}
