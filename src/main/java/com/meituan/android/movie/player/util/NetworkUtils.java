/*
 * Reduces the device's current connection to an integer code: it reads the active NetworkInfo from
 * ConnectivityManager, and for mobile links it also reads TelephonyManager's network type.
 * isNetworkAvailable and isWifiConnected are simple checks on getNetworkType's result, so each
 * call queries the system services again and nothing is cached between calls. Every method first
 * offers the call to PatchProxy and returns the dispatched result when a patch handles it.
 */
package com.meituan.android.movie.player.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Network checks that reduce the active connection to the integer codes of getNetworkType.
 */
public final class NetworkUtils {

    public static ChangeQuickRedirect patchRedirect;

    public static boolean isNetworkAvailable(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "9d75c86be758e8fdf31f9644e271a601", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "9d75c86be758e8fdf31f9644e271a601", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // True for every code except 0. Code 0 is the result when there is no active or
        // available network.
        int networkType = getNetworkType(context);
        // An unknown type (-1) also counts as available, so a mobile link whose generation cannot
        // be read still returns true.
        return 0 != networkType;
    }

    public static boolean isWifiConnected(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "e3209d964c00e78a443a8a0f92b9d9d7", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "e3209d964c00e78a443a8a0f92b9d9d7", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        int networkType = getNetworkType(context);
        // Only code 1 counts; a mobile link of any generation returns false.
        return 1 == networkType;
    }

    // 0: no network, 1: wifi, 3/4/5: mobile by generation, -1: unknown
    public static int getNetworkType(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "6c6226904f03c6eb57c1af13336a6c9e", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "6c6226904f03c6eb57c1af13336a6c9e", new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        // -1 is kept when a network is active but its type name is neither "wifi" nor "mobile".
        int netWorkState = -1;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. A non-null but
        // unavailable network is also treated as no network.
        if (info == null || !info.isAvailable()) {
            netWorkState = 0;
        } else {
            // The type name is lower-cased first so the comparison ignores case; "WIFI" and "wifi"
            // both give 1.
            if (TextUtils.equals(info.getTypeName().toLowerCase(), "wifi")) {
                netWorkState = 1;
            } else if (TextUtils.equals(info.getTypeName().toLowerCase(), "mobile")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Maps the radio technology to a generation bucket: GPRS, EDGE and CDMA give 3,
                // LTE gives 5, and every other value, such as UMTS or HSPA, falls to the default
                // 4.
                switch (tm.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        netWorkState = -1;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        netWorkState = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netWorkState = 5;
                        break;
                    default:
                        netWorkState = 4;
                        break;
                }
            }
        }
        return netWorkState;
    }
}
