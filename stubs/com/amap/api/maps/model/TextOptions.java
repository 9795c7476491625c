/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps.model;

import android.graphics.Typeface;

public class TextOptions {
    LatLng position;
    String text;
    boolean visible = true;
    float zIndex;
    float rotate;
    int backgroundColor;
    Object object;
    int fontColor = 0xff000000;
    int fontSize = 20;
    Typeface typeface = Typeface.DEFAULT;

    public TextOptions position(LatLng position) { this.position = position; return this; }
    public TextOptions text(String text) { this.text = text; return this; }
    public TextOptions visible(boolean visible) { this.visible = visible; return this; }
    public TextOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public TextOptions rotate(float rotate) { this.rotate = rotate; return this; }
    public TextOptions backgroundColor(int color) { backgroundColor = color; return this; }
    public TextOptions setObject(Object object) { this.object = object; return this; }
    public TextOptions fontColor(int color) { fontColor = color; return this; }
    public TextOptions fontSize(int size) { fontSize = size; return this; }
    public TextOptions typeface(Typeface typeface) { this.typeface = typeface; return this; }
}
