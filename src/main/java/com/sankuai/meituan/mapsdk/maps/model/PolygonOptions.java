/*
 * Accumulates polygon points and style through chained calls that return the same instance. Points
 * go into one list that starts empty and only grows, in call order.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * What a polygon is made of.
 */
public class PolygonOptions {
    /**
     * getPoints returns this live list, so a caller can also add to it or clear it directly.
     */
    private java.util.List<LatLng> points = new java.util.ArrayList<LatLng>();
    private float strokeWidth = 10f;
    private int strokeColor = 0xff000000;
    /**
     * The fill starts at the same value as the stroke colour until fillColor() is called.
     */
    private int fillColor = 0xff000000;
    private float zIndex;
    private boolean visible = true;

    public java.util.List<LatLng> getPoints() {
        return points;
    }

    public PolygonOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public PolygonOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public PolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Appends in argument order and keeps duplicates and null elements; a null array itself throws
     * NullPointerException in the loop.
     */
    public PolygonOptions add(LatLng... latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    public PolygonOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

}
