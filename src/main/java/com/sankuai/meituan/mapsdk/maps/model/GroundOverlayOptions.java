/*
 * Gathers the settings for an image overlay through chained setters that store values and return
 * the same instance. Placement comes either from a position with a width and an optional height,
 * or from bounds. Both are kept side by side and neither setter clears the other, so the code that
 * reads these options decides which one wins.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * What an image laid on the map is made of: placed at a position with a width (and height, -1 for the image's own ratio), or over bounds.
 */
public class GroundOverlayOptions {
    private BitmapDescriptor image;
    private LatLng position;
    private int width;
    /**
     * -1 means no height was given; the two-argument position() writes it back to -1 so an earlier
     * explicit height does not linger.
     */
    private int height = -1;
    private float anchorX = 0.5f;
    private float anchorY = 0.5f;
    private LatLngBounds bounds;
    private float transparency;
    private float zIndex;
    /**
     * Becomes true only inside zIndex(), which lets a reader tell an explicit 0 from the untouched
     * default of 0.
     */
    private boolean zIndexDefined;
    private boolean visible = true;
    private android.os.Bundle extraInfo;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public float getTransparency() {
        return transparency;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean iszIndexDefined() {
        return zIndexDefined;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public GroundOverlayOptions extraInfo(android.os.Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public android.os.Bundle getExtraInfo() {
        return extraInfo;
    }

    /**
     * Example: position(p, 100, 50) followed by position(p, 80) leaves width 80 and height -1.
     */
    public GroundOverlayOptions position(LatLng position, int width) {
        this.position = position;
        this.width = width;
        this.height = -1;
        return this;
    }

    public GroundOverlayOptions position(LatLng position, int width, int height) {
        this.position = position;
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Both anchor values start at 0.5 and are stored without any range check.
     */
    public GroundOverlayOptions anchor(float x, float y) {
        this.anchorX = x;
        this.anchorY = y;
        return this;
    }

    /**
     * Declared here rather than with the other fields; it starts at 0 and is only written by
     * bearing().
     */
    private float bearing;

    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public float getBearing() {
        return bearing;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        this.zIndexDefined = true;
        return this;
    }

}
