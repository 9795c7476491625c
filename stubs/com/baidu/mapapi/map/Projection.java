/* Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry): a plain map that keeps its state and draws no tiles. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Web Mercator from the map's status and its view's size: 256 pixels a tile at zoom 0.
 */
public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double scale() {
        return 256 * Math.pow(2, map.getMapStatus().zoom);
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng latLng) {
        LatLng c = map.getMapStatus().target;
        double sc = scale();
        int px = (int) Math.round((x(latLng.longitude) - x(c.longitude)) * sc + map.width / 2.0);
        int py = (int) Math.round((y(latLng.latitude) - y(c.latitude)) * sc + map.height / 2.0);
        return new Point(px, py);
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng c = map.getMapStatus().target;
        double sc = scale();
        double mx = x(c.longitude) + (point.x - map.width / 2.0) / sc;
        double my = y(c.latitude) + (point.y - map.height / 2.0) / sc;
        double lng = mx * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    /** Pixels that the distance in metres takes at the equator at the map's zoom. */
    public float metersToEquatorPixels(float meters) {
        return (float) (meters / (2 * Math.PI * 6378137.0) * scale());
    }
}
