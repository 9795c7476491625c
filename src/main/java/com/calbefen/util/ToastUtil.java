/*
 * Static helpers gathered in one class: toasts that skip null contexts and empty text, logging, dp
 * and sp converted to whole pixels, number comparison with a tolerance, a process-wide tap
 * throttle and a permission check for the running process. Several methods are plain aliases that
 * delegate to a single implementation, so any change in behaviour belongs in that implementation.
 * The only mutable state is lastClickTime, which isFastClick guards with the class lock.
 */
package com.calbefen.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

/**
 * The show-ticket screens' small helpers: toasts, log lines, dp and sp sizes, tolerant number
 * comparison, permission checks and a guard against repeated taps.
 */
public final class ToastUtil {
    private static final String TAG = "calbefen";
    /** Comparisons treat values closer than this as equal. */
    private static final double EPSILON = 1e-6;
    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_MILLIS = 500L;
    /** Colours that tell the price levels of a show apart, in the order the levels come. */
    private static final String[] PRICE_COLORS = {"#FF5A5F", "#FFA940", "#36CFC9", "#597EF7", "#9254DE", "#73D13D"};

    /**
     * Holds the elapsedRealtime of the last tap that passed isFastClick. Zero means no tap has
     * passed yet, and every caller in the process shares this value.
     */
    private static long lastClickTime;

    public enum LogLevel {
        DEBUG, INFO, WARN, ERROR
    }

    private ToastUtil() {
    }

    /** A short toast; empty text shows nothing. */
    public static void show(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * A null context skips the string lookup, because getString needs a context. The resolved text
     * then goes through the same empty-text check as the text overload.
     */
    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showLong(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    /** A short toast in the context of the given view. */
    public static void showInView(View view, CharSequence text) {
        if (view != null) {
            show(view.getContext(), text);
        }
    }

    private static void toast(Context context, CharSequence text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Uses the application context when it exists and falls back to the given context
        // otherwise.
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, duration).show();
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" instead of handing null to Log.
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(LogLevel level, String tag, String message) {
        // Switching on a null level throws NullPointerException. DEBUG, like any level not listed,
        // falls through to Log.d.
        switch (level) {
            case ERROR:
                Log.e(tag, String.valueOf(message));
                break;
            case WARN:
                Log.w(tag, String.valueOf(message));
                break;
            case INFO:
                Log.i(tag, String.valueOf(message));
                break;
            default:
                Log.d(tag, String.valueOf(message));
                break;
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest whole pixel: 1.5 dp at density 3 gives 4.5, which rounds to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        // Sp also follows the user's font scale, so the same number can give more pixels than
        // dpToPx does.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    /** -1, 0 or 1 as a is below, about equal to, or above b. */
    public static int compare(double a, double b) {
        // With EPSILON at 1e-6, compare(0.1 + 0.2, 0.3) returns 0 because the difference is about
        // 5.5e-17. A NaN fails both tests and yields 1.
        double diff = a - b;
        if (Math.abs(diff) < EPSILON) {
            return 0;
        }
        return diff < 0 ? -1 : 1;
    }

    public static int compareDouble(double a, double b) {
        return compare(a, b);
    }

    public static int compareFloat(float a, float b) {
        // Both floats widen to double before comparing, so two floats that differ by more than
        // 1e-6 still count as different.
        return compare(a, b);
    }

    public static String[] getColors() {
        // Returns the array itself, so a caller that writes into it changes the colours seen by
        // every later caller.
        return PRICE_COLORS;
    }

    /** True when this tap comes within a moment of the last one that passed. */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime does not follow wall-clock changes, so resetting the clock neither
        // unblocks nor stalls taps.
        long now = SystemClock.elapsedRealtime();
        // A blocked tap does not move lastClickTime. Taps at 1000, 1300 and 1600 ms therefore
        // pass, block and pass, because 1600 is measured from 1000.
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MILLIS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean hasPermission(Context context, String permission) {
        // Checks against this process's own pid and uid, so the answer concerns the app itself. A
        // null context yields false.
        return context != null && context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Context context, String permission) {
        return hasPermission(context, permission);
    }
}
