/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** What MapView and TextureMapView share: a view that holds its map and draws nothing. */
public abstract class AbstractMapView extends FrameLayout {
    private final AMap map = new AMap(this);

    protected AbstractMapView(Context context) {
        super(context);
    }

    protected AbstractMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected AbstractMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        map.restore(savedInstanceState);
    }

    /**
     * Empty in this stub, unlike the SDK, whose view resumes drawing the map here; onPause and
     * onLowMemory also do nothing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        map.save(outState);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            map.loaded();
        }
    }
}
