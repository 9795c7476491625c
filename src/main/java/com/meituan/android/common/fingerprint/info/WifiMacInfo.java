/*
 * An immutable pair of strings for one scanned network; neither field is checked for null here.
 */
package com.meituan.android.common.fingerprint.info;

/**
 * One wifi network of a scan: its name and the mac address of its access point.
 */
public class WifiMacInfo {
    public final String ssid;
    public final String bssid;

    public WifiMacInfo(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }
}
