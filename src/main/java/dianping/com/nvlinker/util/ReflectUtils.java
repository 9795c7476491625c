/*
 * Reflection helper that calls a method, public or not, by name and parameter types, walking up
 * the class hierarchy and returning null for every failure.
 */
package dianping.com.nvlinker.util;

import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * Calls the named method (public or not, of the class or a superclass); null when there is
     * none or it throws.
     */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) {
        if (target == null) {
            return null;
        }
        // Starts at the runtime class, so a subclass's declaration of the same signature wins over
        // a superclass's.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Method method = cls.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
