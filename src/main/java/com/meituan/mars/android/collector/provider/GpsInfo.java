/*
 * Plain mutable holder for one GPS reading: position and motion, two timestamps, DOP values, fix
 * quality, satellite counts and an in-China flag, all as public fields.
 */
package com.meituan.mars.android.collector.provider;

public class GpsInfo {

    public double hdop;

    public double vdop;

    public double pdop;

    public double latitude;

    public double longitude;

    public double altitude;

    public long time;

    public long elapsedRealtime;

    public float speed;

    public float bearing;

    public float accuracy;

    public boolean inChina;

    public int satelliteNum;

    public int usedInFixNum;

    public int gpsStatus;

}
