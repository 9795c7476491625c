/*
 * Holds an immutable snapshot of a connected network's identity and signal strength, fixed when
 * the object is built.
 */
package com.meituan.android.common.fingerprint.info;

/**
 * The wifi network that the device is connected to.
 */
public class ConnectWifiInfo {
    public final String ssid;
    public final String bssid;
    /**
     * Kept exactly as passed to the constructor. The class applies no unit, range or null checks.
     */
    public final int rssi;

    public ConnectWifiInfo(String ssid, String bssid, int rssi) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.rssi = rssi;
    }
}
