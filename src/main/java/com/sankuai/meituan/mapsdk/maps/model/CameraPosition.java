/*
 * Holds one fixed camera state: target, zoom, tilt and bearing, all final and set only in the
 * constructor.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Where the camera looks: its target, zoom level, tilt and bearing (degrees).
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        // Tilt and bearing are both 0, a straight-down view with the map's default orientation.
        return new CameraPosition(target, zoom, 0, 0);
    }

    @Override
    public String toString() {
        // Shows all four values in one line, for logs.
        return "target=" + target + " zoom=" + zoom + " tilt=" + tilt + " bearing=" + bearing;
    }
}
