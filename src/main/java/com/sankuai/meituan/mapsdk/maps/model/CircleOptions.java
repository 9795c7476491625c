/*
 * Collects the settings for a circle through chained setters. Each setter stores one value and
 * returns the same instance, and a plain getter beside it reads the value back for whoever builds
 * the circle. Nothing is checked or copied, so the center stays null and the radius stays 0 until
 * they are set.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * What a circle is made of.
 */
public class CircleOptions {
    /**
     * Null until center() is called; no default position is supplied.
     */
    private LatLng center;
    private double radius;
    /**
     * Stroke width, both colours, z-index and visibility start at these defaults, so a caller sets
     * only what differs.
     */
    private float strokeWidth = 10f;
    private int strokeColor = 0xff000000;
    private int fillColor = 0;
    private float zIndex;
    private boolean visible = true;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public double getRadius() {
        return radius;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public CircleOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public CircleOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public CircleOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }


}
