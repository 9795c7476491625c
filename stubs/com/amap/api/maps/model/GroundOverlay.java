/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps.model;

public class GroundOverlay extends Overlay {
    private LatLng position;
    private float width;
    private float height;
    private LatLngBounds bounds;
    private float bearing;
    private float transparency;

    public GroundOverlay(GroundOverlayOptions options) {
        position = options.position;
        width = options.width;
        height = options.height;
        bounds = options.bounds;
        bearing = options.bearing;
        transparency = options.transparency;
        zIndex = options.zIndex;
        visible = options.visible;
        if (position == null && bounds != null) {
            position = center(bounds);
        }
    }

    private static LatLng center(LatLngBounds b) {
        return new LatLng((b.southwest.latitude + b.northeast.latitude) / 2, (b.southwest.longitude + b.northeast.longitude) / 2);
    }

    public LatLng getPosition() { return position; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public LatLngBounds getBounds() { return bounds; }
    public void setPositionFromBounds(LatLngBounds bounds) { this.bounds = bounds; position = center(bounds); }
    public float getBearing() { return bearing; }
    public void setBearing(float bearing) { this.bearing = bearing; }
    public float getTransparency() { return transparency; }
    public void setTransparency(float transparency) { this.transparency = transparency; }
}
