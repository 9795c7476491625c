/*
 * Reflection helpers. newInstance finds a declared constructor by its parameter types, makes it
 * accessible and calls it; forName loads a class by name. Both log any failure and return null
 * instead of throwing. forObject stores the target in one shared static instance and returns it,
 * so getField reads from whichever object was set by the latest forObject call; the two are meant
 * to be chained as forObject(obj).getField(name).
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class Reflector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Object whose fields getField reads; it is set only through forObject.
     */
    private Object target;

    /**
     * Single shared instance, created in the static block unless a patch handles that block.
     */
    private static Reflector instance;

    static {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f560bb393acc64beb601cfd7fa601764", 4611686018427387904L, new Class[0], void.class)){
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f560bb393acc64beb601cfd7fa601764", new Class[0], void.class);
        }else{
            instance = new Reflector();
        }

    }

    public Reflector() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b57a7fa4345d96cf8739dba14fcddc45", 6917529027641081856L, new Class[0], void.class)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b57a7fa4345d96cf8739dba14fcddc45", new Class[0], void.class);
            return;
        }
    }

    /**
     * types must match the declared parameter types exactly, because getDeclaredConstructor does
     * not widen them. Any failure, from a missing class to an exception thrown inside the
     * constructor, is logged and gives null.
     */
    public static Object newInstance(String className, Class<?>[] types, Object... objects) {
        if(PatchProxy.isSupport(new Object[]{className, types, objects}, null, changeQuickRedirect, true, "685fb65a53ec8a6d3fc32acac8e90301", 4611686018427387904L, new Class[]{String.class, Class[].class, Object[].class}, Object.class)){
            return PatchProxy.accessDispatch(new Object[]{className, types, objects}, null, changeQuickRedirect, true, "685fb65a53ec8a6d3fc32acac8e90301", new Class[]{String.class, Class[].class, Object[].class}, Object.class);
        }
        try {
            Constructor<?> constructor=Class.forName(className).getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(objects);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(e.toString());
        }
        return null;
    }

    public static Class forName(String className) {
        if(PatchProxy.isSupport(new Object[]{className}, null, changeQuickRedirect, true, "9ac0694e8806e3ad0014a52b4e5b7963", 4611686018427387904L, new Class[]{String.class}, Class.class)){
            return (Class) PatchProxy.accessDispatch(new Object[]{className}, null, changeQuickRedirect, true, "9ac0694e8806e3ad0014a52b4e5b7963", new Class[]{String.class}, Class.class);
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtils.d(e.toString());
        }
        return null;
    }

    public static Reflector forObject(Object object) {
        if(PatchProxy.isSupport(new Object[]{object}, null, changeQuickRedirect, true, "3954385ebda9a212c00db36c832464af", 4611686018427387904L, new Class[]{Object.class}, Reflector.class)){
            return (Reflector) PatchProxy.accessDispatch(new Object[]{object}, null, changeQuickRedirect, true, "3954385ebda9a212c00db36c832464af", new Class[]{Object.class}, Reflector.class);
        }
        // Null is rejected here so that getField can call target.getClass() without a check.
        if (object == null) throw new NullPointerException("传入反射对象为空");
        instance.target = object;
        return instance;
    }

    public Object getField(String name) {
        if(PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "5152c6a18ec3e7df19f1b65828bde961", 4611686018427387904L, new Class[]{String.class}, Object.class)){
            return PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "5152c6a18ec3e7df19f1b65828bde961", new Class[]{String.class}, Object.class);
        }
        if (TextUtils.isEmpty(name))
            throw new IllegalArgumentException("传入fieldName为空");
        Class clazz = target.getClass();
        Object result = null;
        // Walks from the target's runtime class up to, but not including, Object. Each class that
        // does not declare the field logs a NoSuchFieldException and the walk goes on. If several
        // classes declare the name, the value from the highest one is returned, since later reads
        // overwrite result; if none does, the result is null.
        while (clazz != Object.class) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                result = field.get(target);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(e.toString());
            }
            clazz = clazz.getSuperclass();
        }
        return result;
    }

}
