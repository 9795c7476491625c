/*
 * Immutable record of one offline position for a scanned cell or access point. getKey gives a text
 * identity built from position and radius. isNear decides whether two points overlap by comparing
 * their distance with the sum of their radii.
 */
package com.meituan.mars.android.libmain.offline;

import android.location.Location;

/**
 * One position that the offline data gives for a scanned cell or access point, with its
 * accuracy radius in metres, its weight, when it was read and when the data was trained, and its
 * kind (0 for the strongest kind of evidence, positive for the others).
 */
public class ScanPoint {

    private final double latitude;
    private final double longitude;
    /**
     * Radius in whole metres; it also takes part in getKey and in the threshold of isNear.
     */
    private final int accuracy;
    private final double weight;
    private final long timestamp;
    private final long updateTime;
    private final int type;

    public ScanPoint(double latitude, double longitude, int accuracy, double weight, long timestamp, long updateTime, int type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.weight = weight;
        this.timestamp = timestamp;
        this.updateTime = updateTime;
        this.type = type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public double getWeight() {
        return weight;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        // Example: "39.9,116.4,50". Weight, times and type are not part of the key, so points
        // differing only in those share a key.
        return latitude + "," + longitude + "," + accuracy;
    }

    /** Whether the two positions can be the same place: no farther apart than their radii together. */
    public boolean isNear(ScanPoint other) {
        // A null point is never near, so callers need no null check of their own.
        if (other == null) {
            return false;
        }
        float[] results = new float[1];
        // Location.distanceBetween writes the distance in metres into results[0].
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, results);
        // The bound is inclusive. Example: radii 30 and 50 count as near up to 80 m apart, while
        // two zero radii require the exact same point.
        return results[0] <= accuracy + other.accuracy;
    }
}
