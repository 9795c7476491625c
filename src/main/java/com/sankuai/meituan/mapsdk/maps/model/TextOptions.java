/*
 * Holds the settings of one text label on the map as a chained builder: each setter stores its
 * value and returns the same instance, and each getter returns the stored value unchanged. No
 * setter checks its argument, so null text, position or typeface are kept as given. Anything not
 * set keeps its declared default, for instance a font size of 24, visible true, and zero rotation
 * and z-index.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * What a text on the map is made of.
 */
public class TextOptions {
    private String text;
    private LatLng position;
    private int fontSize = 24;
    private int fontColor = 0xff000000;
    private int backgroundColor = 0;
    private float rotate;
    /**
     * Starts as the platform's default typeface; typeface(null) replaces it with null.
     */
    private android.graphics.Typeface typeface = android.graphics.Typeface.DEFAULT;
    private float zIndex;
    private boolean visible = true;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public int getFontColor() {
        return fontColor;
    }

    public TextOptions backgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    /**
     * A payload carried along with the options; nothing in this class reads it, it is only stored
     * and returned.
     */
    private Object object;

    public TextOptions setObject(Object object) {
        this.object = object;
        return this;
    }

    public Object getObject() {
        return object;
    }

    public float getRotate() {
        return rotate;
    }

    public TextOptions typeface(android.graphics.Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public android.graphics.Typeface getTypeface() {
        return typeface;
    }

    public TextOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public TextOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }


}
