/*
 * Reports the active connection of the context held by PerformanceMonitor as a short label:
 * "wifi", "2G", "3G", "4G", a raw mobile subtype name, or an empty string. It reads
 * ConnectivityManager's active NetworkInfo and, for mobile links, sorts TelephonyManager subtypes
 * into generations.
 */
package com.meituan.android.common.performance.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetworkTypeUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getNetworkType() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "aaeaaf857aa7ece4ecf4d0f726fb8426", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "aaeaaf857aa7ece4ecf4d0f726fb8426", new Class[0], String.class);
        }
        // Without a context from PerformanceMonitor nothing can be queried, so the empty string
        // stands for unknown.
        if (PerformanceMonitor.getContext() == null) {
            return "";
        }
        String os = "";
        try {
            ConnectivityManager connManager = (ConnectivityManager) PerformanceMonitor.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connManager.getActiveNetworkInfo();
            if (info == null) {
                return "";
            }
            // Wi-Fi counts only when connected, while the mobile branch does not check
            // isConnected. Any other case, such as a disconnected Wi-Fi network, falls through and
            // returns os, which is still "" at that point.
            if (info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // os is read before the switch so that the default case can inspect the subtype
                // name.
                os = info.getSubtypeName();
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    default:
                        // Unlisted subtypes are matched by name, ignoring case: a subtype named
                        // "td-scdma" gives "3G". Any other name is returned as it is, possibly
                        // empty.
                        if ("TD-SCDMA".equalsIgnoreCase(os) || "WCDMA".equalsIgnoreCase(os) || "CDMA2000".equalsIgnoreCase(os)) {
                            return "3G";
                        } else {
                            return os;
                        }
                }
            }
        } catch (Throwable t) {
            // Any failure, including a missing connectivity service that leaves connManager null,
            // yields "".
            return "";
        }
        return os;
    }
}
