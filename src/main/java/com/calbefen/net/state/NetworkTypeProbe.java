/*
 * Asks the system telephony service for the current mobile network type, answering
 * NETWORK_TYPE_UNKNOWN when the service is absent or a SecurityException refuses the read.
 */
package com.calbefen.net.state;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads the type of the mobile network the device is on (TelephonyManager's NETWORK_TYPE_
 * values; 0 when unknown or not readable).
 */
public class NetworkTypeProbe {
    public int getNetworkType(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephony == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : telephony.getNetworkType();
        } catch (SecurityException e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }
}
