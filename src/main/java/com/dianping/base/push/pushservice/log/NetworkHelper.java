/*
 * Maps the device's active connection to a short label. LogCenter matches that label against
 * allowed upload networks and sends it as a request header. The label is wifi for Wi-Fi, 2g, 3g or
 * 4g by the mobile subtype, and unknown otherwise. System services are fetched lazily from the
 * stored context and cached. getLocalIpAddress separately reports the first non-loopback IPv4
 * address.
 */
package com.dianping.base.push.pushservice.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkHelper {

    private Context context;
    private TelephonyManager telephonyManager;
    private ConnectivityManager connectivityManager;

    public NetworkHelper(Context context) {
        this.context = context;
    }

    /**
     * Caches the service after the first successful lookup; a failed lookup leaves it null and is
     * retried on the next call.
     */
    protected ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            try {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception e) {

            }
        }
        return connectivityManager;
    }

    protected TelephonyManager getTelephonyManager() {
        if (telephonyManager == null) {
            try {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Exception e) {

            }
        }
        return telephonyManager;
    }

    /**
     * LogCenter compares these labels, ignoring case, with the comma-separated list an upload
     * request allows.
     */
    public String getNetworkType() {
        int networkTypeCode = getNetworkTypeCode();
        switch (networkTypeCode) {
            case 0:
                return "unknown";
            case 1:
                return "wifi";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "4g";
            default:
                return "";
        }
    }

    /**
     * Codes are 0 for no active network or an unlisted type, 1 for Wi-Fi, and 2, 3 or 4 by mobile
     * subtype. A mobile subtype not listed below leaves 0. If the telephony service is null the
     * call throws, the catch logs it, and 0 is returned.
     */
    private int getNetworkTypeCode() {
        int connectType = 0;
        ConnectivityManager connectivityManager = getConnectivityManager();
        if (connectivityManager != null) {
            try {
                NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
                if (activeInfo != null) {
                    switch (activeInfo.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                            connectType = 1;
                            break;

                        case ConnectivityManager.TYPE_MOBILE:
                            switch (getTelephonyManager().getNetworkType()) {
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                    connectType = 2;
                                    break;

                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    connectType = 3;
                                    break;

                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    connectType = 4;
                                    break;
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return connectType;
    }

    /**
     * Walks the interfaces in the order the platform returns them and gives the first IPv4 address
     * that is not loopback. It returns an empty string when there is none or the lookup throws,
     * including when no interfaces are reported.
     */
    public String getLocalIpAddress() {
        String localHostIp;
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        localHostIp = inetAddress.getHostAddress();
                        return localHostIp;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}
