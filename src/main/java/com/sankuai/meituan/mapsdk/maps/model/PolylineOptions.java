/*
 * Accumulates line points and style through chained calls that return the same instance. Points
 * start as an empty list that add and addAll extend in call order, and getPoints exposes that live
 * list. Dotted drawing can be set both by the dottedLine flag and by lineType, and the two are
 * stored independently without being kept in sync.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * What a line is made of.
 */
public class PolylineOptions {
    private java.util.List<LatLng> points = new java.util.ArrayList<LatLng>();
    private float width = 10f;
    private int color = 0xff000000;
    private float zIndex;
    private boolean visible = true;
    private boolean dottedLine;
    private boolean useTexture;
    /**
     * Null until customTexture() is called; the useTexture flag is stored separately, and neither
     * setter changes the other.
     */
    private BitmapDescriptor customTexture;
    /**
     * Kept as the very list passed in, so a later change by the caller shows through
     * getColorValues.
     */
    private java.util.List<Integer> colorValues;
    private int lineType;

    public java.util.List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    /**
     * Declared here among the methods; it starts false and is written only by geodesic().
     */
    private boolean geodesic;

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public PolylineOptions useTexture(boolean useTexture) {
        this.useTexture = useTexture;
        return this;
    }

    public boolean isUseTexture() {
        return useTexture;
    }

    public PolylineOptions customTexture(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    public BitmapDescriptor getCustomTexture() {
        return customTexture;
    }

    public PolylineOptions colorValues(java.util.List<Integer> colorValues) {
        this.colorValues = colorValues;
        return this;
    }

    public java.util.List<Integer> getColorValues() {
        return colorValues;
    }

    public PolylineOptions add(LatLng... latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    /**
     * Accepts any Iterable, such as another options object's getPoints, and copies its elements
     * one by one, duplicates and nulls included.
     */
    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    /**
     * 0 a solid line, 1 a dotted one.
     */
    public PolylineOptions lineType(int lineType) {
        // Any int is stored; values other than 0 and 1 are not rejected here.
        this.lineType = lineType;
        return this;
    }

    public int getLineType() {
        return lineType;
    }
}
