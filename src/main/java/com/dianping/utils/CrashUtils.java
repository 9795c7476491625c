/*
 * Keeps an in-memory map from crash keys to activity class names, filled by setRecoverTarget, and
 * a preferences store holding the enabled flag and the time of the last recovery. canRecover needs
 * a mapped key and no recovery within the last minute. recover stores the time before starting the
 * activity in a fresh task, so a crash right after the restart is refused by the next canRecover
 * check. The debug flag is only stored and read here.
 */
package com.dianping.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Crash recovery: the app names, for a crash message or an exception class (or by default), the
 * activity to start the app again at. A recovery within a minute of the last one is blocked, so
 * that a crash at start does not loop.
 */
public class CrashUtils {
    static final String PREFS = "crash_utils";
    static final long RECOVER_BLOCK_MILLIS = 60 * 1000L;
    public static final String DEFAULT = "default";
    /**
     * A plain HashMap that is read and written only through the synchronized setRecoverTarget and
     * targetOf.
     */
    private static final Map<String, String> targets = new HashMap<String, String>();
    private static volatile boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, 0);
    }

    public static void setEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("enabled", enabled).apply();
    }

    public static boolean isEnabled(Context context) {
        // An unset flag counts as enabled, and a null context counts as disabled.
        return context != null && prefs(context).getBoolean("enabled", true);
    }

    /**
     * Names the activity to start at after a crash whose message (or exception class name) is
     * the key; the key DEFAULT for any other crash.
     */
    public static synchronized void setRecoverTarget(String key, Class<?> activity) {
        // A second call with the same key replaces the earlier target; activity must be non-null.
        targets.put(key, activity.getName());
    }

    public static String getDefaultTarget(Context context) {
        return DEFAULT;
    }

    private static synchronized String targetOf(String key) {
        return targets.get(key);
    }

    public static boolean canRecover(Context context, String key) {
        return key != null && targetOf(key) != null && !isRecoverBlocked(context);
    }

    public static boolean canRecover(Context context, Class<?> exceptionClass) {
        return exceptionClass != null && canRecover(context, exceptionClass.getName());
    }

    public static void recover(Context context, String key) {
        String target = targetOf(key);
        if (target == null) {
            return;
        }
        // commit writes to disk synchronously, unlike apply in setEnabled, so the timestamp is
        // stored before the new task starts and before the process may die.
        prefs(context).edit().putLong("lastRecover", System.currentTimeMillis()).commit();
        Intent intent = new Intent();
        intent.setClassName(context, target);
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes the activities of
        // the crashed task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void recover(Context context, Class<?> exceptionClass) {
        recover(context, exceptionClass.getName());
    }

    public static boolean isRecoverBlocked(Context context) {
        long last = prefs(context).getLong("lastRecover", 0);
        // Example: with the last recovery at 100000 ms and now 130000 ms, the gap is 30000, below
        // 60000, so it is blocked. With no stored time, last is 0 and it isn't blocked.
        return System.currentTimeMillis() - last < RECOVER_BLOCK_MILLIS;
    }
}
