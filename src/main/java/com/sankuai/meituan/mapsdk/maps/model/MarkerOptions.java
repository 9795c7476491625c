/*
 * Collects marker settings through chained setters that store each value and return the same
 * instance, for the code that creates the marker to read back through the getters. A single icon
 * and an icon list are kept separately, and neither clears the other. The list is stored as the
 * very ArrayList passed in, so later changes to it show here, and no value is validated.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * What a marker is made of: where, its icon (or icons, shown in turn every period), its anchor and its texts.
 */
public class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private java.util.ArrayList<BitmapDescriptor> icons;
    private String title;
    private String snippet;
    /**
     * The anchor starts at 0.5 and 1.0 and changes only through anchor(u, v), which sets both at
     * once.
     */
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private boolean draggable;
    private boolean visible = true;
    private boolean flat;
    /**
     * Defaults to 20 and is stored as given, zero and negative values included.
     */
    private int period = 20;
    private float zIndex;
    /**
     * The info window is on by default, and its Y offset starts at 0.
     */
    private boolean infoWindowEnable = true;
    private int infoWindowOffsetY;
    /**
     * Any object, held by reference and returned unchanged by getTag.
     */
    private Object tag;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * Passing null clears the list, so getIcons then returns null while the single icon stays.
     */
    public MarkerOptions icons(java.util.ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
        return this;
    }

    public java.util.ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public String getSnippet() {
        return snippet;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public boolean isFlat() {
        return flat;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    public int getPeriod() {
        return period;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public MarkerOptions infoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
        return this;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public MarkerOptions infoWindowOffsetY(int infoWindowOffsetY) {
        this.infoWindowOffsetY = infoWindowOffsetY;
        return this;
    }

    public int getInfoWindowOffsetY() {
        return infoWindowOffsetY;
    }

    public MarkerOptions tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Example: anchor(0f, 0f) replaces the default pair 0.5 and 1.0 in one call.
     */
    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

}
