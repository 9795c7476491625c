/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((map, from) -> new CameraPosition(from.target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate((map, from) -> new CameraPosition(from.target, from.zoom + amount, from.tilt, from.bearing));
    }

    /** Zooms keeping the screen point focus where it is. */
    public static CameraUpdate zoomBy(final float amount, final Point focus) {
        return new CameraUpdate((map, from) -> {
            LatLng fixed = map.getProjection().fromScreenLocation(focus);
            CameraPosition zoomed = new CameraPosition(from.target, from.zoom + amount, from.tilt, from.bearing);
            double scale = Math.pow(2, -amount);
            LatLng target = new LatLng(fixed.latitude + (from.target.latitude - fixed.latitude) * scale,
                    fixed.longitude + (from.target.longitude - fixed.longitude) * scale);
            return new CameraPosition(target, zoomed.zoom, from.tilt, from.bearing);
        });
    }

    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate((map, from) -> {
            Point center = map.getProjection().toScreenLocation(from.target);
            LatLng target = map.getProjection().fromScreenLocation(new Point(center.x + Math.round(xPixel), center.y + Math.round(yPixel)));
            return new CameraPosition(target, from.zoom, from.tilt, from.bearing);
        });
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((map, from) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((map, from) -> new CameraPosition(latLng, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((map, from) -> new CameraPosition(latLng, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate((map, from) -> fit(bounds, width - 2 * padding, height - 2 * padding, from));
    }

    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft, final int paddingRight, final int paddingTop, final int paddingBottom) {
        return new CameraUpdate((map, from) -> fit(bounds, map.width() - paddingLeft - paddingRight, map.height() - paddingTop - paddingBottom, from));
    }

    /** The camera that shows the bounds whole in a width x height area, at its middle. */
    private static CameraPosition fit(LatLngBounds b, int width, int height, CameraPosition from) {
        LatLng center = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2, (b.southwest.longitude + b.northeast.longitude) / 2);
        double spanX = Math.max(Math.abs(b.northeast.longitude - b.southwest.longitude), 1e-9);
        double spanY = Math.max(Math.abs(Projection.mercatorY(b.northeast.latitude) - Projection.mercatorY(b.southwest.latitude)), 1e-9);
        double zoomX = Math.log(Math.max(width, 1) * 360.0 / (256 * spanX)) / Math.log(2);
        double zoomY = Math.log(Math.max(height, 1) * 360.0 / (256 * spanY)) / Math.log(2);
        float zoom = (float) Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, Math.min(zoomX, zoomY)));
        return new CameraPosition(center, zoom, from.tilt, from.bearing);
    }
}
