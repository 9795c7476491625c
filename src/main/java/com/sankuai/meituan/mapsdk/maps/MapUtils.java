/*
 * Measures the distance between two points with the haversine formula over a sphere of fixed
 * radius.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class MapUtils {
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * The great-circle distance in metres.
     */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        if (from == null || to == null) {
            // A missing point yields a distance of 0, not an exception.
            return 0;
        }
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Math.min stops rounding from pushing the root above 1, which would make asin NaN. One
        // degree of latitude gives a close to 7.615e-5, so 2 × 6371008.8 × 0.0087266 ≈ 111195 m.
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a))));
    }
}
