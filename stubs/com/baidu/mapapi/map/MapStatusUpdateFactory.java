/* Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry): a plain map that keeps its state and draws no tiles. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private static MapStatusUpdate of(final LatLng target, final Float zoom, final float zoomDelta) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current) {
                MapStatus.Builder b = new MapStatus.Builder(current);
                if (target != null) {
                    b.target(target);
                }
                b.zoom(zoom != null ? zoom : current.zoom + zoomDelta);
                return b.build();
            }
        };
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current) {
                return status;
            }
        };
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return of(latLng, null, 0);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return of(latLng, zoom, 0);
    }

    /**
     * This and the next two only center on the bounds and keep the zoom; Baidu's fit the bounds to
     * the view.
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return of(bounds.getCenter(), null, 0);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return of(bounds.getCenter(), null, 0);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return of(bounds.getCenter(), null, 0);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return of(null, zoom, 0);
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return of(null, null, amount);
    }

    public static MapStatusUpdate zoomBy(float amount, Point focus) {
        return of(null, null, amount);
    }

    public static MapStatusUpdate zoomIn() {
        return of(null, null, 1);
    }

    public static MapStatusUpdate zoomOut() {
        return of(null, null, -1);
    }

    /**
     * Here x and y are ignored and nothing moves; Baidu's scrolls the map by those pixels.
     */
    public static MapStatusUpdate scrollBy(int x, int y) {
        return of(null, null, 0);
    }
}
