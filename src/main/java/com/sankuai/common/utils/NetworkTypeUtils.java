/*
 * One static method maps the active network to an int code through a fixed order of checks. The
 * order is: failure to reach connectivity, no connection, Wi-Fi, other non-mobile types, a wap
 * APN, and then the mobile subtype.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The active network as an int code: -2 unknown, -1 none, 0 Wi-Fi, 1 wap, 2 2G, 3 3G, 4 4G.
 */
public class NetworkTypeUtils {

    public static final int UNKNOWN = -2;
    public static final int NONE = -1;
    public static final int WIFI = 0;
    public static final int WAP = 1;
    public static final int MOBILE_2G = 2;
    public static final int MOBILE_3G = 3;
    public static final int MOBILE_4G = 4;

    /**
     * Every lookup failure, including a null context or a missing service, gives -2 instead of an
     * exception.
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return UNKNOWN;
        }
        NetworkInfo info;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return UNKNOWN;
            }
            info = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return UNKNOWN;
        }
        // A network that exists but isn't connected counts as none, the same as no network.
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        }
        // Links that are neither Wi-Fi nor mobile, such as Ethernet, give -2 rather than a type of
        // their own.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return UNKNOWN;
        }
        String apn = info.getExtraInfo();
        // Checked before the subtype, so an APN like "abcwap" gives 1 even on LTE.
        if (!TextUtils.isEmpty(apn) && apn.toLowerCase().contains("wap")) {
            return WAP;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return MOBILE_3G;
            // IWLAN is counted with LTE as 4G.
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return MOBILE_4G;
            // Any subtype not listed, newer or unknown, gives -2.
            default:
                return UNKNOWN;
        }
    }
}
