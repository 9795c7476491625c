/*
 * Holds display settings for the user's position through chained setters that return the same
 * instance, with getters for the code that applies them.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * How the user's own position is shown.
 */
public class MyLocationStyle {
    /**
     * Null until myLocationIcon() is called; nothing here provides a fallback image.
     */
    private BitmapDescriptor myLocationIcon;
    /**
     * Both anchor values start at 0.5 and change together through anchor(u, v).
     */
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    /**
     * The two colour ints and the stroke width of 1 are defaults that a caller can override one at
     * a time.
     */
    private int radiusFillColor = 0x640000b4;
    private int strokeColor = 0xff0000dc;
    private float strokeWidth = 1f;
    /**
     * Defaults to 0, and any int is accepted because no set of allowed values is enforced here.
     */
    private int myLocationType;

    public MyLocationStyle myLocationIcon(BitmapDescriptor myLocationIcon) {
        this.myLocationIcon = myLocationIcon;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public MyLocationStyle radiusFillColor(int radiusFillColor) {
        this.radiusFillColor = radiusFillColor;
        return this;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public MyLocationStyle strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public MyLocationStyle strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public MyLocationStyle myLocationType(int myLocationType) {
        this.myLocationType = myLocationType;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public MyLocationStyle anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

}
