/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

public class Marker extends Overlay {
    private BitmapDescriptor icon;
    private LatLng position;
    private float anchorU;
    private float anchorV;
    private String snippet;
    private String title;
    private boolean draggable;
    private boolean clickable = true;
    private boolean infoWindowEnable;
    private boolean infoWindowShown;
    private float rotateAngle;
    private Object object;
    private Animation animation;

    public Marker(MarkerOptions options) {
        icon = options.icon;
        position = options.position;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        snippet = options.snippet;
        title = options.title;
        draggable = options.draggable;
        visible = options.visible;
        zIndex = options.zIndex;
        infoWindowEnable = options.infoWindowEnable;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    /** Pins the marker to a screen point; this map has no screen, so the position stays. */
    public void setPositionByPixels(int x, int y) { }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public void setAnchor(float u, float v) { anchorU = u; anchorV = v; }
    public boolean isDraggable() { return draggable; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public boolean isInfoWindowEnable() { return infoWindowEnable; }
    public void setInfoWindowEnable(boolean enable) { infoWindowEnable = enable; if (!enable) infoWindowShown = false; }
    public void showInfoWindow() { infoWindowShown = infoWindowEnable; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void setRotateAngle(float angle) { rotateAngle = angle; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public void setAnimation(Animation animation) { this.animation = animation; }

    /** Plays the animation set last: a translation moves the marker to its target at once. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        animation.run(this);
        return true;
    }

    public void destroy() { remove(); }
}
