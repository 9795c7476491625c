/*
 * Classifies a point as mainland (0) or abroad (1). getAreaType reads the outline set by
 * setOutline once: with an outline, it tests the point against each feature's polygon with
 * contains; without one, it uses a fixed latitude and longitude box. The outline can be replaced
 * at any time from another thread.
 */
package com.sankuai.meituan.mapsdk.mapcore.area;

import com.sankuai.meituan.mapsdk.mapcore.outline.Feature;
import com.sankuai.meituan.mapsdk.mapcore.outline.GeoJson;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Which coordinate area a point is in: 0 the mainland (its maps use the national datum), 1
 * outside it (plain GPS). With the mainland's outline (set from the outline config) a point is
 * tested against it; without, against the mainland's bounding box.
 */
public class AreaUtil {
    public static final int AREA_MAINLAND = 0;
    public static final int AREA_ABROAD = 1;
    /**
     * Volatile and copied into a local in getAreaType, so a concurrent setOutline cannot switch
     * outlines partway through a test.
     */
    private static volatile GeoJson outline;

    public static void setOutline(GeoJson geoJson) {
        outline = geoJson;
    }

    public static int getAreaType(LatLng latLng) {
        // A null point counts as abroad.
        if (latLng == null) {
            return AREA_ABROAD;
        }
        GeoJson geoJson = outline;
        // With an outline the box is never used: a point in no feature is abroad.
        if (geoJson != null && geoJson.getFeatures() != null) {
            for (Feature feature : geoJson.getFeatures()) {
                if (feature.getGeometry() != null && feature.getGeometry().getCoordinates() != null
                        && contains(feature.getGeometry().getCoordinates(), latLng)) {
                    return AREA_MAINLAND;
                }
            }
            return AREA_ABROAD;
        }
        // Bounds are inclusive: (39.9, 116.4) is in the box and gives 0, while a longitude of
        // 139.7 is past 135.05 and gives 1.
        boolean inBox = latLng.latitude >= 3.86 && latLng.latitude <= 53.55
                && latLng.longitude >= 73.66 && latLng.longitude <= 135.05;
        return inBox ? AREA_MAINLAND : AREA_ABROAD;
    }

    /**
     * Ray casting over the polygon's outer ring.
     */
    static boolean contains(double[][][] rings, LatLng point) {
        // Only the first ring is tested; any further rings are not consulted.
        if (rings.length == 0) {
            return false;
        }
        double[][] ring = rings[0];
        boolean inside = false;
        // Each point of the ring is [longitude, latitude], and j trails i so every edge is visited
        // once, including the closing edge. For the square (0,0),(10,0),(10,10),(0,10) and the
        // point (5,5), only the edge from (10,0) to (10,10) lies to the right, so there is one
        // flip and the result is true.
        for (int i = 0, j = ring.length - 1; i < ring.length; j = i++) {
            double xi = ring[i][0], yi = ring[i][1];
            double xj = ring[j][0], yj = ring[j][1];
            // An edge counts only when it straddles the point's latitude; horizontal edges never
            // pass this test, so the division cannot be by zero.
            if ((yi > point.latitude) != (yj > point.latitude)
                    && point.longitude < (xj - xi) * (point.latitude - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }
}
