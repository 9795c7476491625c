/*
 * Wraps a MarkerDelegate and forwards every call to it, returning the delegate's result untouched.
 * Position, icon, texts, info window, animation and removal all take effect in the delegate, and
 * the wrapper keeps no state apart from the final delegate reference. Several methods are aliases
 * that reach the same delegate call under another name, so changing one delegate method changes
 * both.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.MarkerDelegate;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

/**
 * A marker on the map; its vendor's marker does the work.
 */
public class Marker {
    /**
     * Set once in the constructor and not checked for null.
     */
    private final MarkerDelegate delegate;

    public Marker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public MarkerDelegate getDelegate() {
        return delegate;
    }

    /**
     * remove, removeMarker and destroy are forwarded to three separate delegate methods, not to
     * one another.
     */
    public void remove() {
        delegate.remove();
    }

    /**
     * Hands the animation to the delegate; stopAnimation below is its counterpart.
     */
    public void startAnimation(Animation animation) {
        delegate.startAnimation(animation);
    }

    public void setIcon(BitmapDescriptor icon) {
        delegate.setIcon(icon);
    }

    public void setPosition(LatLng position) {
        delegate.setPosition(position);
    }

    public void setTag(Object tag) {
        delegate.setTag(tag);
    }

    public void setTitle(String title) {
        delegate.setTitle(title);
    }

    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    public void setAlpha(float alpha) {
        delegate.setAlpha(alpha);
    }

    public void setAnchor(float anchorX, float anchorY) {
        delegate.setAnchor(anchorX, anchorY);
    }

    public void setZIndex(float zIndex) {
        delegate.setZIndex(zIndex);
    }

    public void setSize(int width, int height) {
        delegate.setSize(width, height);
    }

    /**
     * Returns the same value as getTag below, which also reads getTagValue.
     */
    public Object getTagValue() {
        return delegate.getTagValue();
    }

    public void setSnippet(String snippet) {
        delegate.setSnippet(snippet);
    }

    public void setDraggable(boolean draggable) {
        delegate.setDraggable(draggable);
    }

    public String getTitle() {
        return delegate.getTitle();
    }

    public void setFlat(boolean flat) {
        delegate.setFlat(flat);
    }

    public LatLng getPosition() {
        return delegate.getPosition();
    }

    public void setClickable(boolean clickable) {
        delegate.setClickable(clickable);
    }

    public String getSnippet() {
        return delegate.getSnippet();
    }

    public String getId() {
        return delegate.getId();
    }

    /**
     * isInfoWindowVisible and isInfoWindowShown forward to separate delegate methods.
     */
    public boolean isInfoWindowVisible() {
        return delegate.isInfoWindowVisible();
    }

    public void showInfoWindow() {
        delegate.showInfoWindow();
    }

    public void hideInfoWindow() {
        delegate.hideInfoWindow();
    }

    public boolean isInfoWindowShown() {
        return delegate.isInfoWindowShown();
    }

    public boolean isDraggable() {
        return delegate.isDraggable();
    }

    public void stopAnimation() {
        delegate.stopAnimation();
    }

    public float getZIndex() {
        return delegate.getZIndex();
    }

    public boolean isFlat() {
        return delegate.isFlat();
    }

    /**
     * getPlatformMarker below returns this same getData result.
     */
    public Object getData() {
        return delegate.getData();
    }

    public void destroy() {
        delegate.destroy();
    }

    public boolean isVisible() {
        return delegate.isVisible();
    }

    public void removeMarker() {
        delegate.removeMarker();
    }

    public void setRotateAngle(float rotate) {
        delegate.setRotateAngle(rotate);
    }

    /**
     * Places the marker by screen pixels, while setPosition takes a LatLng; both go to the
     * delegate.
     */
    public void setPositionByPixels(int x, int y) {
        delegate.setPositionByPixels(x, y);
    }

    public void setInfoWindowEnabled(boolean enabled) {
        delegate.setInfoWindowEnabled(enabled);
    }

    /**
     * isInfoWindowEnable below is an alias for this call.
     */
    public boolean isInfoWindowEnabled() {
        return delegate.isInfoWindowEnabled();
    }

    /**
     * The vendor's own marker.
     */
    public Object getPlatformMarker() {
        // Reads getData on the delegate, the same call getData above makes, so both methods return
        // one object.
        return delegate.getData();
    }

    public Object getTag() {
        return delegate.getTagValue();
    }

    public boolean isInfoWindowEnable() {
        return delegate.isInfoWindowEnabled();
    }

}
