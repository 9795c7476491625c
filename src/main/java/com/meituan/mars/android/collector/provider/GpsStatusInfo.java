/*
 * Plain data holder with public fields for one GPS status report.
 */
package com.meituan.mars.android.collector.provider;

/**
 * What the GPS engine reported: an NMEA sentence, or the count of satellites in view and of
 * those used in the fix.
 */
public class GpsStatusInfo {

    public String nmea;
    public int view;
    public int available;
}
