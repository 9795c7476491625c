/*
 * Reports the active network as a class code and a name. getNetworkClass asks ConnectivityManager
 * for the active network: Wi-Fi gives 1, mobile is mapped through the TelephonyManager subtype to
 * 2, 3 or 4, and anything else gives 0. getNetworkTypeName turns the code into a string. Both
 * system services are fetched once and cached.
 */
package com.dianping.networklog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkTypeHelper {

    private ConnectivityManager connectivityManager;

    private TelephonyManager telephonyManager;

    /**
     * Used only to look up the two system services on demand.
     */
    private Context context;

    public NetworkTypeHelper(Context context) {
        this.context = context;
    }

    // 0 = unknown, 1 = wifi, 2 = 2g, 3 = 3g, 4 = 4g
    private int getNetworkClass() {
        // Stays 0 for no active network, non-Wi-Fi non-mobile types, unlisted mobile subtypes, and
        // any exception. That includes a null TelephonyManager, whose dereference below throws and
        // is caught here.
        int type = 0;
        try {
            ConnectivityManager connectivity = getConnectivityManager();

            if (connectivity != null) {

                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    switch (info.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                            type = 1;
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                            // Groups subtypes by generation: 1xRTT, CDMA, EDGE, GPRS and iDEN give
                            // 2; the EVDO, HSPA family, UMTS and eHRPD give 3; LTE alone gives 4.
                            switch (getTelephonyManager().getNetworkType()) {
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                    type = 2;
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
                                    type = 3;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    type = 4;
                                    break;
                                default:
                                    break;
                            }

                            break;
                        default:
                            break;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    protected ConnectivityManager getConnectivityManager() {
        // Cached after the first successful lookup; a failed lookup leaves it null, so it is tried
        // again on the next call.
        if (connectivityManager == null) {

            try {
                connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

            } catch (Exception e) {
            }
        }
        return connectivityManager;
    }

    protected TelephonyManager getTelephonyManager() {
        // Same lazy caching as the connectivity lookup; a null result is retried on later calls.
        if (telephonyManager == null) {

            try {
                telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Exception e) {
            }
        }
        return telephonyManager;
    }

    public String getNetworkTypeName() {
        String mCurrentNetworkType = "";
        int networkClass = getNetworkClass();
        // getNetworkClass returns only 0 to 4, so one of these cases always replaces the initial
        // empty string.
        switch (networkClass) {
            case 1:
                mCurrentNetworkType = "wifi";
                break;
            case 2:
                mCurrentNetworkType = "2g";
                break;
            case 3:
                mCurrentNetworkType = "3g";
                break;
            case 4:
                mCurrentNetworkType = "4g";
                break;
            case 0:
                mCurrentNetworkType = "unknown";
                break;
        }
        return mCurrentNetworkType;
    }
}
