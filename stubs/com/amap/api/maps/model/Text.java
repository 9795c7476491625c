/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps.model;

import android.graphics.Typeface;

public class Text extends Overlay {
    private LatLng position;
    private String text;
    private float rotate;
    private int backgroundColor;
    private Object object;
    private int fontColor;
    private int fontSize;
    private Typeface typeface;
    private int alignX;
    private int alignY;

    public Text(TextOptions options) {
        position = options.position;
        text = options.text;
        visible = options.visible;
        zIndex = options.zIndex;
        rotate = options.rotate;
        backgroundColor = options.backgroundColor;
        object = options.object;
        fontColor = options.fontColor;
        fontSize = options.fontSize;
        typeface = options.typeface;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public float getRotate() { return rotate; }
    public void setRotate(float rotate) { this.rotate = rotate; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int color) { backgroundColor = color; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public int getFontColor() { return fontColor; }
    public void setFontColor(int color) { fontColor = color; }
    public int getFontSize() { return fontSize; }
    public void setFontSize(int size) { fontSize = size; }
    public Typeface getTypeface() { return typeface; }
    public void setTypeface(Typeface typeface) { this.typeface = typeface; }
    public void setAlign(int alignX, int alignY) { this.alignX = alignX; this.alignY = alignY; }
    public int getAlignX() { return alignX; }
    public int getAlignY() { return alignY; }
    public void destroy() { remove(); }
}
