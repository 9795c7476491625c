/*
 * Entry point for running named functions through LuaEngine: callers register Task callbacks by
 * name, supply a Context, then invoke call(name, args). call wraps the arguments in a LuaCall, and
 * execute resolves a Context and hands the call to the engine instance for that Context.
 * getContext is also what PublicKeyLoader uses to reach assets, falling back to the running
 * Application found by MoonUtils. Every method first asks PatchProxy whether a replacement is
 * installed through changeQuickRedirect and, if so, returns that result instead of running its
 * body.
 */
package com.meituan.android.common.moon;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class LuaBridge {

    /**
     * Held weakly so storing it never keeps the Context alive; stays null until setContext runs
     * with a non-null argument.
     */
    private static WeakReference<Context> contextRef;

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void register(String name, Task action) {
        if (PatchProxy.isSupport(new Object[]{name, action}, null, changeQuickRedirect, true, "1b60868aa70c0b27df54d1fef0031d86", 4611686018427387904L, new Class[]{String.class, Task.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name, action}, null, changeQuickRedirect, true, "1b60868aa70c0b27df54d1fef0031d86", new Class[]{String.class, Task.class}, Void.TYPE);
            return;
        }
        // Locking the shared registry makes the check, removal and insertion one step for threads
        // that lock it too; an empty name or null action is ignored, and a repeated name replaces
        // the earlier Task, so the last registration wins.
        synchronized (LuaEngine.functions) {
            if (TextUtils.isEmpty(name) || action == null) {
                return;
            }
            if (LuaEngine.functions.containsKey(name)) {
                LuaEngine.functions.remove(name);
            }
            LuaEngine.functions.put(name, action);
        }
    }

    public static void setContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "dd92b2c71a84157e028310f918fee5a2", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "dd92b2c71a84157e028310f918fee5a2", new Class[]{Context.class}, Void.TYPE);
        } else if (context != null) {
            // The application context is preferred so no Activity is kept; if
            // getApplicationContext returns null the given context is stored as is.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                applicationContext = context;
            }
            contextRef = new WeakReference<>(applicationContext);
        }
    }

    /**
     * A call with no varargs passes an empty array; an explicit null array is turned into an empty
     * one by the builder.
     */
    public static LuaResult call(String name, Object... args) {
        return PatchProxy.isSupport(new Object[]{name, args}, null, changeQuickRedirect, true, "89faa7bdac10b6753db962d8ba0b4276", 4611686018427387904L, new Class[]{String.class, Object[].class}, LuaResult.class) ? (LuaResult) PatchProxy.accessDispatch(new Object[]{name, args}, null, changeQuickRedirect, true, "89faa7bdac10b6753db962d8ba0b4276", new Class[]{String.class, Object[].class}, LuaResult.class) : execute(new LuaCall.Builder().setName(name).setArgs(args).build());
    }

    private static LuaResult execute(LuaCall call) {
        if (PatchProxy.isSupport(new Object[]{call}, null, changeQuickRedirect, true, "84d2ef38c48c28515c2c4ed503812c96", 4611686018427387904L, new Class[]{LuaCall.class}, LuaResult.class)) {
            return (LuaResult) PatchProxy.accessDispatch(new Object[]{call}, null, changeQuickRedirect, true, "84d2ef38c48c28515c2c4ed503812c96", new Class[]{LuaCall.class}, LuaResult.class);
        }
        Context ctx = getContext();
        // Without a Context the engine is never reached; the failure comes back in LuaResult.error
        // instead of being thrown.
        if (ctx == null) {
            LuaResult rs = new LuaResult();
            rs.error = new IllegalStateException("Lua context is null");
            return rs;
        }
        return LuaEngine.getInstance(ctx).execute(call);
    }

    public static Context getContext() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f2520fb0d20109b546bea65e8af73ed6", 4611686018427387904L, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f2520fb0d20109b546bea65e8af73ed6", new Class[0], Context.class);
        } else if (contextRef == null) {
            return MoonUtils.currentApplicationContext();
        } else {
            Context context = contextRef.get();
            // A cleared reference falls back the same way as an unset one, so the result is null
            // only when reflection also finds no Application.
            if (context == null) {
                context = MoonUtils.currentApplicationContext();
            }
            return context;
        }
    }
}
