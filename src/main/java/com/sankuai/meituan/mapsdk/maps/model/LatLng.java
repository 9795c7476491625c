/*
 * Immutable coordinate pair that normalises its inputs once in the constructor and compares by
 * exact bit patterns.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * A point on the earth: latitude -90..90, longitude -180..180 (a longitude out of range is
 * wrapped into it).
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Latitude is clamped, so 95 becomes 90 and -100 becomes -90.
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        if (-180.0 <= longitude && longitude < 180.0) {
            this.longitude = longitude;
        } else {
            // Shifts, takes a positive remainder and shifts back. For example, 190 gives (10 % 360
            // + 360) % 360 - 180 = -170, -190 gives 170, and 180 itself gives -180.
            this.longitude = ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        // doubleToLongBits makes 0.0 and -0.0 unequal and NaN equal to NaN, which matches the bits
        // that hashCode mixes.
        return Double.doubleToLongBits(latitude) == Double.doubleToLongBits(other.latitude)
                && Double.doubleToLongBits(longitude) == Double.doubleToLongBits(other.longitude);
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
