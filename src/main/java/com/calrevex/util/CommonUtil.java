/*
 * Static helpers shared across the app: Logcat logging at a chosen level, toasts, one Gson
 * instance, a global click throttle, dp conversion, and the distance from the device's position to
 * a point along with its display text. Several methods only forward to another under a second
 * name, so changing the target changes all of them. The click throttle and the cancellable toast
 * keep static state that every caller shares.
 */
package com.calrevex.util;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.widget.Toast;

import com.calrevex.base.util.AppEnvironment;
import com.google.gson.Gson;

import java.util.Collection;

/**
 * The app's small helpers: logging, toasts, a shared Gson, click throttling, sizes and the
 * distance from the current location.
 */
public class CommonUtil {

    private static final String TAG = "calrevex";
    /**
     * Milliseconds within which a second click counts as fast.
     */
    private static final long CLICK_INTERVAL = 500;

    public enum Level {
        DEBUG, INFO, WARN, ERROR
    }

    /**
     * One Gson shared by all callers; a built Gson instance is thread-safe.
     */
    private static final Gson gson = new Gson();
    private static long lastClickTime;
    /**
     * Holds the toast last shown by show so that clear can cancel it; the other toast methods
     * don't set it.
     */
    private static Toast toast;

    public static Gson getGson() {
        return gson;
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into "null", because Log throws on a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(Level level, String tag, String msg) {
        switch (level) {
            case ERROR:
                Log.e(tag, String.valueOf(msg));
                break;
            case WARN:
                Log.w(tag, String.valueOf(msg));
                break;
            case INFO:
                Log.i(tag, String.valueOf(msg));
                break;
            // DEBUG, and any level not matched above, goes to Log.d.
            default:
                Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void showToast(Context context, String msg) {
        // A null context or an empty or null message is ignored rather than shown as a blank
        // toast.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showMessage(Context context, int resId) {
        showToast(context, resId);
    }

    /**
     * Shows a toast that clear() can take away again.
     */
    public static void show(Context context, String msg) {
        // Cancels the previous toast first, so quick successive calls replace it instead of
        // queueing behind it.
        clear();
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void clear() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * True when the previous click was less than half a second ago; each call counts as a click.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means there has been no click yet, so the first call is never fast.
        // Clicks at 1000 and 1300 ms give false and then true, and the second click still resets
        // the clock.
        boolean fast = lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isBlocked() {
        return isFastClick();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5, which becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Metres from the current location to the given point; -1 while there is no fix or the point
     * is unknown.
     */
    public static float calculateDistance(double lat, double lng) {
        double myLat = AppEnvironment.getInstance().getLatitude();
        double myLng = AppEnvironment.getInstance().getLongitude();
        // A coordinate pair of exactly 0,0 counts as no value, for both the device and the target.
        if ((myLat == 0 && myLng == 0) || (lat == 0 && lng == 0)) {
            return -1;
        }
        float[] results = new float[1];
        // distanceBetween writes the distance in metres into results[0], so a one-element array is
        // enough.
        Location.distanceBetween(myLat, myLng, lat, lng, results);
        return results[0];
    }

    public static float formatLocation(double lat, double lng) {
        return calculateDistance(lat, lng);
    }

    public static String formatLocation(float distance) {
        return formatDistance(distance);
    }

    /**
     * "850m" or "1.2km"; "未知" for an unknown distance.
     */
    public static String formatDistance(float distance) {
        if (distance < 0) {
            return "未知";
        }
        if (distance < 1000) {
            // Below 1 km the fraction is dropped, so 850.9 gives "850m".
            return ((int) distance) + "m";
        }
        // Locale.US keeps a dot as the decimal point whatever the device locale; 1234 gives
        // "1.2km".
        return String.format(java.util.Locale.US, "%.1fkm", distance / 1000f);
    }
}
