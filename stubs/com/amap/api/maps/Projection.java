/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/** Web Mercator around the camera's target, at the map's view size; tilt and bearing are not drawn. */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return Math.toDegrees(0.5 * Math.log((1 + s) / (1 - s)));
    }

    private static double latitudeOf(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(y))) - Math.PI / 2);
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.getCameraPosition().zoom) / 360.0;
    }

    public Point toScreenLocation(LatLng latLng) {
        LatLng target = map.getCameraPosition().target;
        double ppd = pixelsPerDegree();
        int x = (int) Math.round(map.width() / 2.0 + (latLng.longitude - target.longitude) * ppd);
        int y = (int) Math.round(map.height() / 2.0 - (mercatorY(latLng.latitude) - mercatorY(target.latitude)) * ppd);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng target = map.getCameraPosition().target;
        double ppd = pixelsPerDegree();
        double lng = target.longitude + (point.x - map.width() / 2.0) / ppd;
        double lat = latitudeOf(mercatorY(target.latitude) - (point.y - map.height() / 2.0) / ppd);
        return new LatLng(lat, lng);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, map.height()));
        LatLng nearRight = fromScreenLocation(new Point(map.width(), map.height()));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(map.width(), 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
