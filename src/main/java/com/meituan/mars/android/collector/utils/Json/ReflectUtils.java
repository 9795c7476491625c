/*
 * Reflection helpers the decoder uses to create target objects and to recognize List types and
 * their element classes. newInstance prefers a no-arg constructor and, only when none is declared,
 * turns to allocateInstance. That method uses sun.misc.Unsafe to make an object without running
 * any constructor. The Unsafe object and its allocateInstance method are looked up once and cached
 * in static fields shared by all callers.
 */
package com.meituan.mars.android.collector.utils.Json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.List;

public class ReflectUtils{

  public static ChangeQuickRedirect patchRedirect;

  /**
   * Cache for the reflective allocateInstance method and the Unsafe object; both stay null until
   * the first allocateInstance call fills them.
   */
  public static Method allocateMethod;
  public static Object unsafeInstance;

  static {
    if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "f1f144274b6f79deaafcda875d450022", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "f1f144274b6f79deaafcda875d450022", new Class[0], Void.TYPE);
    } else {
      allocateMethod = null;
      unsafeInstance = null;
    }
  }

  public static Object newInstance(Class clazz){
    if (PatchProxy.isSupport(new Object[]{clazz}, null, patchRedirect, true, "642a12ffee46cbe10d7615a4a0ae8fc2", 4611686018427387904L, new Class[]{Class.class}, Object.class)) {
      return (Object) PatchProxy.accessDispatch(new Object[]{clazz}, null, patchRedirect, true, "642a12ffee46cbe10d7615a4a0ae8fc2", new Class[]{Class.class}, Object.class);
    }
    Constructor constructor = null;
    try {
      // Finds a no-arg constructor of any visibility; setAccessible below makes a private one
      // callable.
      constructor = clazz.getDeclaredConstructor();
    } catch (NoSuchMethodException e) {
      return allocateInstance(clazz);
    }
    if (constructor != null){
      constructor.setAccessible(true);
      try {
        // If the constructor itself fails, the error is printed and null is returned, with no
        // attempt at allocation.
        return constructor.newInstance();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  public static Object allocateInstance(Class clz) {
    if (PatchProxy.isSupport(new Object[]{clz}, null, patchRedirect, true, "1856015da7ab0b9f24ffaa4871bff4ca", 4611686018427387904L, new Class[]{Class.class}, Object.class)) {
      return (Object) PatchProxy.accessDispatch(new Object[]{clz}, null, patchRedirect, true, "1856015da7ab0b9f24ffaa4871bff4ca", new Class[]{Class.class}, Object.class);
    }
    // Unsafe cannot allocate an interface, so that case is rejected up front.
    if (clz.isInterface()) {
      throw new RuntimeException("error");
    }
    try {
      // The lookup runs only while the cache is empty; theUnsafe is a static field, hence
      // get(null).
      if (allocateMethod == null || unsafeInstance == null) {
        Class unsafeClass = Class.forName("sun.misc.Unsafe");
        Field f = unsafeClass.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        unsafeInstance = f.get(null);
        allocateMethod = unsafeInstance.getClass().getDeclaredMethod("allocateInstance", Class.class);
      }
      // The object comes back with every field at its default (0, false, null); field initializers
      // and constructor code do not run.
      return allocateMethod.invoke(unsafeInstance, clz);
    } catch (Exception e) {
      // Any reflective failure is wrapped, so callers only see RuntimeException.
      throw new RuntimeException(e);
    }
  }


  /**
   * Only List itself or interfaces declared directly on the class or a superclass count, so a class implementing
   * a subinterface of List is not detected.
   */
  public static boolean isListType(Class clazz){
    if (PatchProxy.isSupport(new Object[]{clazz}, null, patchRedirect, true, "ca6fe1281445164a442ae5456e469189", 4611686018427387904L, new Class[]{Class.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{clazz}, null, patchRedirect, true, "ca6fe1281445164a442ae5456e469189", new Class[]{Class.class}, Boolean.TYPE);
    }
    // 判断类中是否存在 List 父类
    if (clazz == List.class) {
      return true;
    }
    Class[] interfaces = clazz.getInterfaces();
    for (Class 接口 : interfaces) {
      if (接口 == List.class){
        return true;
      }
    }
    // Walks up superclasses recursively; e.g. a class extending ArrayList is found through
    // ArrayList, which declares List directly.
    Class superClazz = clazz.getSuperclass();
    if (superClazz != null){
      return isListType(superClazz);
    } else {
      return false;
    }
  }

  public static Class getListElementType(Field field){
    if (PatchProxy.isSupport(new Object[]{field}, null, patchRedirect, true, "b902f314a5b329bb0e3a2e86a68230e8", 4611686018427387904L, new Class[]{Field.class}, Class.class)) {
      return (Class) PatchProxy.accessDispatch(new Object[]{field}, null, patchRedirect, true, "b902f314a5b329bb0e3a2e86a68230e8", new Class[]{Field.class}, Class.class);
    }
    // The field must be declared with a type argument: List<String> gives String.class, while a
    // raw List, a wildcard or a nested generic argument makes a cast throw ClassCastException.
    ParameterizedType parameterizedType =  (ParameterizedType) field.getGenericType();
    Class el = (Class) parameterizedType.getActualTypeArguments()[0];
    return el;
  }
}
