/*
 * Gives static access to one private SharedPreferences file for strings, booleans and ints, plus
 * permission and version-name look-ups and an indeterminate ProgressDialog kept per activity.
 * showProgress creates or reuses the activity's dialog, and dismissProgress removes and closes it,
 * so the two are called as a pair on the same activity. Writes go through apply, so they reach the
 * disk asynchronously but are visible to the next read at once.
 */
package com.calrevex.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's stored settings (one preferences file), permission and version look-ups, and the
 * progress shown while a page waits for the server.
 */
public class PermissionUtil {

    private static final String PREFS = "calrevex";

    public enum ProgressStyle {
        ACTION_BAR, DIALOG
    }

    /**
     * Keys are weak, and a dialog holds its activity, so a strong value would keep its own key
     * alive; the WeakReference avoids that.
     */
    private static final Map<Activity, WeakReference<ProgressDialog>> progress = new WeakHashMap<>();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string, not null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, Boolean value) {
        // value must not be null, because it is unboxed for putBoolean.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int get(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean hasPermission(Context context, String permission) {
        // While handling an IPC call this checks the calling process; otherwise it checks this app
        // itself.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getVersionName(Context context) {
        return getVersionName(context, "");
    }

    /** The installed version name, or defValue when the package manager has none. */
    public static String getVersionName(Context context, String defValue) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? defValue : name;
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void showProgress(Activity activity, ProgressStyle style, String message) {
        // A finishing activity is skipped, since showing a dialog on it can fail with a bad window
        // token.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        WeakReference<ProgressDialog> ref = progress.get(activity);
        ProgressDialog dialog = ref == null ? null : ref.get();
        // Cancelability is set only when the dialog is first created, so a later call with another
        // style keeps the first one. ACTION_BAR makes the dialog cancelable; DIALOG does not.
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setIndeterminate(true);
            dialog.setCancelable(style != ProgressStyle.DIALOG);
            progress.put(activity, new WeakReference<>(dialog));
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public static void dismissProgress(Activity activity) {
        // Removing the entry means the next showProgress builds a fresh dialog with the style
        // given at that time.
        WeakReference<ProgressDialog> ref = progress.remove(activity);
        ProgressDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
