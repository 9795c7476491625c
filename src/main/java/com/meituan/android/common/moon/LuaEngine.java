/*
 * Holds one process-wide engine that looks up a registered Task by the call's name and runs it
 * with the call's arguments. The engine always answers with a LuaResult: it carries either the
 * task's return value or the error, so callers check result.error instead of catching exceptions.
 */
package com.meituan.android.common.moon;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the functions that are callable by name (LuaBridge.register puts them in functions): a
 * call runs the function of its name with its arguments.
 */
public final class LuaEngine {

    /** The callable functions by name; guard changes with the map itself. */
    public static final Map<String, Task> functions = new HashMap<>();

    private static volatile LuaEngine instance;
    private final Context context;

    private LuaEngine(Context context) {
        this.context = context;
    }

    public static LuaEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (LuaEngine.class) {
                if (instance == null) {
                    // The application context is kept when there is one; the context passed by the
                    // first caller decides, and later contexts are ignored.
                    instance = new LuaEngine(context.getApplicationContext() == null ? context : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public LuaResult execute(LuaCall call) {
        LuaResult result = new LuaResult();
        Task task;
        synchronized (functions) {
            // Only the lookup is done under the map lock, so a slow task does not block
            // registration of other functions while it runs.
            task = functions.get(call.name);
        }
        if (task == null) {
            // An unknown name is reported in the result rather than thrown, and value stays unset.
            result.error = new IllegalArgumentException("no function named " + call.name);
            return result;
        }
        try {
            result.value = task.execute(call.args);
        } catch (Throwable t) {
            // Every Throwable from the task, errors included, is stored here, so execute itself
            // never throws for a failing task.
            result.error = t;
        }
        return result;
    }
}
