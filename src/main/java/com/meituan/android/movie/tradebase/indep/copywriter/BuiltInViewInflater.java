/*
 * Builds views by reflection from a layout tag name and its attributes, returning null instead of
 * throwing whenever a view cannot be made. createView turns a "view" tag into the class named in
 * its attributes and fills the shared static argument array. For a name without a dot it tries
 * each framework package prefix in turn, and otherwise it uses the name as written.
 * createViewByName loads the class, caches its (Context, AttributeSet) constructor under the bare
 * tag name, and invokes it with that array. The array is cleared again once createView finishes.
 */
package com.meituan.android.movie.tradebase.indep.copywriter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class BuiltInViewInflater {
    public static ChangeQuickRedirect patchRedirect;
    // Constructor arguments shared between calls; cleared after each inflation.
    private static Object[] tagArgs;
    /**
     * Keyed by the tag name as passed in, not by the full class name, and only constructors that
     * were found get stored, so a failed prefix is tried again on the next call.
     */
    private static Map<String, Constructor<? extends View>> constructorCache;
    /**
     * Must match the two slots of tagArgs, context first and attributes second, because
     * newInstance receives that array as is.
     */
    private static Class<?>[] constructorArgTypes;
    /**
     * Tried in this order, so the first package that holds a View class of that name wins.
     */
    private static String[] widgetPackagePrefixes;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "8a3802623c1184c3b7f0634597395b6b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "8a3802623c1184c3b7f0634597395b6b", new Class[0], Void.TYPE);
        } else {
            tagArgs = new Object[2];
            constructorCache = new HashMap();
            constructorArgTypes = new Class[]{Context.class, AttributeSet.class};
            widgetPackagePrefixes = new String[]{"android.widget.", "android.view.", "android.webkit."};
        }
    }

    public static View createView(Context context, String name, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, name, attrs}, null, patchRedirect, true, "2fa769a333ddec2605a83feea446b182", 4611686018427387904L, new Class[]{Context.class, String.class, AttributeSet.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, name, attrs}, null, patchRedirect, true, "2fa769a333ddec2605a83feea446b182", new Class[]{Context.class, String.class, AttributeSet.class}, View.class);
        }
        // A "view" tag carries its real class in the un-namespaced "class" attribute; if that
        // attribute is absent the resulting failure is caught below and null is returned.
        if ("view".equals(name)) {
            name = attrs.getAttributeValue(null, "class");
        }
        try {
            // Filled before any lookup because createViewByName reads these slots as the
            // constructor arguments.
            tagArgs[0] = context;
            tagArgs[1] = attrs;
            // Unqualified names are tried against the framework widget packages.
            if (-1 == name.indexOf('.')) {
                // For example, "WebView" fails under "android.widget." and "android.view." and is
                // only found under "android.webkit.".
                for (int i = 0; i < widgetPackagePrefixes.length; i++) {
                    View view = createViewByName(context, name, widgetPackagePrefixes[i]);
                    if (view != null) {
                        return view;
                    }
                }
                // No prefix produced a view.
                return null;
            }
            // A name with a dot is taken as a fully qualified class name and loaded without a
            // prefix.
            return createViewByName(context, name, null);
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every exit path, so the static array does not keep the context and
            // attributes after the call.
            tagArgs[0] = null;
            tagArgs[1] = null;
        }
    }

    private static View createViewByName(Context context, String name, String prefix) throws ClassNotFoundException, InflateException {
        if (PatchProxy.isSupport(new Object[]{context, name, prefix}, null, patchRedirect, true, "a5996baf07a959eaf43370bca56ca1ad", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, name, prefix}, null, patchRedirect, true, "a5996baf07a959eaf43370bca56ca1ad", new Class[]{Context.class, String.class, String.class}, View.class);
        }
        Constructor<? extends View> constructor = constructorCache.get(name);
        try {
            if (constructor == null) {
                // asSubclass rejects classes that are not Views, and getConstructor requires a
                // public two-argument constructor; either failure is caught below.
                constructor = context.getClassLoader().loadClass(prefix != null ? prefix + name : name).asSubclass(View.class).getConstructor(constructorArgTypes);
                constructorCache.put(name, constructor);
            }
            constructor.setAccessible(true);
            return (View) constructor.newInstance(tagArgs);
        } catch (Exception e) {
            // Null tells createView to move on to the next prefix instead of aborting.
            return null;
        }
    }
}
