/*
 * A mutable latitude and longitude pair whose public fields can be changed after construction.
 */
package com.meituan.android.common.fingerprint.info;

/**
 * The device's location as the fingerprint carries it.
 */
public class LocationInfo {
    public double lat;
    public double lng;

    public LocationInfo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
