/*
 * Static helpers: a cell-availability check, a bounding-box test on a location, two network checks
 * passed on to LocationUtils, and three log overloads that all end in LogUtils.
 */
package com.meituan.mars.android.collector.utils;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

/**
 * Network and radio checks of the collector, and its log lines.
 */
public class CellUtils {

    /** True when no cell can be read: no telephony, no SIM, or airplane mode on. */
    public static boolean isCellUnavailable(Context context) {
        if (context == null) {
            return true;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // No telephony service or an absent SIM settles the answer before the airplane setting
            // is read. Any exception is logged and counts as unavailable.
            if (tm == null || tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                return true;
            }
            // AIRPLANE_MODE_ON defaults to 0 when unset, which counts as off.
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        } catch (Exception e) {
            log(e);
            return true;
        }
    }

    /** Whether the point lies in the rough box of mainland China. */
    public static boolean isInChina(Context context, Location location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // Bounds are inclusive on both axes. For example, latitude 39.9 with longitude 116.4
        // passes, while longitude 140 or latitude -10 fails.
        return lng >= 72.004 && lng <= 137.8347 && lat >= 0.8293 && lat <= 55.8271;
    }

    public static boolean isWifiConnected(Context context) {
        return LocationUtils.isWifiConnected(context);
    }

    /** Wi-Fi, or a mobile link of 3G or faster. */
    public static boolean isHighSpeedConnected(Context context) {
        return LocationUtils.isHighSpeedNetworkConnected(context);
    }

    public static void log(Throwable throwable) {
        LogUtils.log(CellUtils.class, throwable);
    }

    /** A log line of the given parts; level "e" or "w" marks it as an error or warning. */
    public static void log(String message, boolean mark, String level) {
        // The level appears only as a bracketed prefix when mark is true: ("timeout", true, "w")
        // logs "[w] timeout". With mark false the level is ignored.
        LogUtils.d(mark ? "[" + level + "] " + message : message);
    }

    /** A log line of the given parts joined together. */
    public static void log(Object... parts) {
        // Parts are joined with no separator, and StringBuilder writes a null part as "null". So
        // ("cell ", 3, null) logs "cell 3null", and a null array logs an empty line.
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        LogUtils.d(sb.toString());
    }
}
