/*
 * Collects device and app facts from a Context: the network type as a label, a raw network detail
 * string, the app version name and the SIM operator code. getNetworkTypeName runs
 * getNetworkTypeCode, which turns the active connection into -101 for Wi-Fi, -1 for none, 0 for
 * unknown, or a TelephonyManager type. mapNetworkType then folds those telephony types into 1, 2
 * or 3. The system queries sit in try blocks that turn any Throwable into a fallback value.
 */
package com.meituan.android.common.performance.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetworkUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getNetworkTypeName(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "73dafc92396b9241b0e5bff75c096463", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "73dafc92396b9241b0e5bff75c096463", new Class[]{Context.class}, String.class);
        }
        // The context must be non-null, because this call is not inside a try block.
        int netType = getNetworkTypeCode(context.getApplicationContext());
        // Example: an LTE connection reports TelephonyManager type 13, mapNetworkType turns it
        // into 3, and this switch returns "4G". "无" means none and "未知" means unknown; the latter
        // covers 0 and any other code.
        switch (netType) {
            case 3:
                return "4G";
            case 2:
                return "3G";
            case 1:
                return "2G";
            case -1:
                return "无";
            case -101:
                return "Wi-Fi";
            case 0:
            default:
                return "未知";
        }
    }

    private static int getNetworkTypeCode(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "a09fd16579a21c6ac8f01c0f9c910bc4", 6917529027641081856L, new Class[]{Context.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "a09fd16579a21c6ac8f01c0f9c910bc4", new Class[]{Context.class}, Integer.TYPE);
        }
        // The codes come from two sources. -101 and -1 are sentinels chosen here, while mobile
        // links report TelephonyManager's own non-negative type values, so the sentinels cannot be
        // mistaken for a network type.
        int netType;
        try {
            ConnectivityManager cmanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cmanager.getActiveNetworkInfo();
            // A network must be both available and connected to count; otherwise -1 (none) is
            // reported.
            if (info != null && info.isAvailable() && info.isConnected()) {
                int type = info.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    netType = -101;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    netType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
                } else {
                    // Connected types other than Wi-Fi and mobile map to 0 and end up labelled
                    // unknown.
                    netType = 0;
                }
            } else {
                netType = -1;
            }
        } catch (Throwable t) {
            // Any failure, such as a missing system service, also becomes 0.
            netType = 0;
        }
        // The raw code always passes through mapNetworkType, so a raw telephony type value never
        // reaches the caller directly.
        return mapNetworkType(netType);
    }

    // Maps telephony network types to 1 = 2G, 2 = 3G, 3 = 4G; -1 (none) and -101 (Wi-Fi) pass through
    private static int mapNetworkType(int netType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(netType)}, null, changeQuickRedirect, true, "560e393d11e5d73b1059417ae2069d90", 6917529027641081856L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(netType)}, null, changeQuickRedirect, true, "560e393d11e5d73b1059417ae2069d90", new Class[]{Integer.TYPE}, Integer.TYPE);
        }
        int netCode;
        switch (netType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                netCode = 1;
                break;

            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                netCode = 2;
                break;

            case TelephonyManager.NETWORK_TYPE_LTE:
                netCode = 3;
                break;

            case -1:
                netCode = -1;
                break;

            case -101:
                netCode = -101;
                break;

            // Any type not listed above, for example TelephonyManager.NETWORK_TYPE_UNKNOWN, yields
            // 0.
            default:
                netCode = 0;
        }
        return netCode;
    }

    /**
     * Unlike getNetworkTypeName, this returns the unmapped telephony type as a decimal string. For
     * example, an LTE link gives "13" and Wi-Fi gives "WiFi". No usable connection gives
     * "Unavailable", and other types or failures give "Unknown".
     */
    public static String getNetworkTypeDetail(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "38ef05db5275a0b78a6bfbab19768a8d", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "38ef05db5275a0b78a6bfbab19768a8d", new Class[]{Context.class}, String.class);
        }
        String net;
        try {
            ConnectivityManager cmanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cmanager.getActiveNetworkInfo();
            // A null, disconnected or unavailable network ends the method early, before the type
            // is read.
            if (info == null || !info.isConnected() || !info.isAvailable()) {
                return "Unavailable";
            }
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                net = "WiFi";
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                net = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType() + "";
            } else {
                net = "Unknown";
            }
        } catch (Throwable t) {
            net = "Unknown";
        }
        return net;
    }

    /**
     * Reads versionName from the app's own PackageInfo. A failed lookup leaves "", while a package
     * with no versionName returns null.
     */
    public static String getAppVersionName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "7ea867ba1169712b2ac2ed5c6171ca71", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "7ea867ba1169712b2ac2ed5c6171ca71", new Class[]{Context.class}, String.class);
        }
        PackageInfo packageInfo;
        String ver = "";
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
            ver = packageInfo.versionName;
        } catch (Throwable t) {
        }
        return ver;
    }

    /**
     * Returns the SIM operator code from TelephonyManager, or "" when that code is null or empty
     * or the lookup throws.
     */
    public static String getSimOperator(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "2e7588a9ecd8374c25b25fc2e0ef8e9b", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "2e7588a9ecd8374c25b25fc2e0ef8e9b", new Class[]{Context.class}, String.class);
        }
        String operator = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operator = !TextUtils.isEmpty(tm.getSimOperator()) ? tm.getSimOperator() : "";
        } catch (Throwable t) {
        }
        return operator;
    }
}
