/* Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry): a plain map that keeps its state and draws no tiles. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** What MapView and TextureMapView share: a view that holds its map and draws nothing. */
public abstract class AbstractMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;
    private boolean scaleControl = true;
    private boolean zoomControls = true;

    protected AbstractMapView(Context context) {
        super(context);
    }

    protected AbstractMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected AbstractMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.width = w;
        map.height = h;
    }

    /**
     * Reports the map as loaded at once, while Baidu's view does so only after the map has loaded.
     */
    public void onCreate(Context context, Bundle savedInstanceState) {
        map.loaded();
    }

    /**
     * Empty here, unlike Baidu's view, which resumes drawing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void setLogoPosition(LogoPosition position) {
        this.logoPosition = position;
    }

    public LogoPosition getLogoPosition() {
        return logoPosition;
    }

    public void showScaleControl(boolean show) {
        this.scaleControl = show;
    }

    public void showZoomControls(boolean show) {
        this.zoomControls = show;
    }
}
