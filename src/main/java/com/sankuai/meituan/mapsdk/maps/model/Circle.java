/*
 * Passes every query and change straight to a MapControl, so the circle's state lives in that
 * delegate and not in this object.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapControl;

/**
 * A circle on the map; its vendor's circle does the work.
 */
public class Circle {
    /**
     * Must be non-null: every method calls it without a check.
     */
    private final MapControl delegate;

    public Circle(MapControl delegate) {
        this.delegate = delegate;
    }

    /**
     * Gives callers the MapControl itself, for calls this class does not forward.
     */
    public MapControl getDelegate() {
        return delegate;
    }

    public int getType() {
        return delegate.getType();
    }

    public LatLng getCenter() {
        return delegate.getCenter();
    }

    public String getLabel() {
        return delegate.getLabel();
    }

    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    /**
     * The test is done by the delegate for the given LatLng.
     */
    public boolean containsPoint(LatLng latLng) {
        return delegate.containsPoint(latLng);
    }

    public void setMode(int mode) {
        delegate.setMode(mode);
    }

    public void setLevel(int level) {
        delegate.setLevel(level);
    }

    public void setCenter(LatLng latLng) {
        delegate.setCenter(latLng);
    }

    public void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    public void setRotation(float rotation) {
        delegate.setRotation(rotation);
    }

    /**
     * The parameter is named tilt but is passed to setPitch unchanged.
     */
    public void setPitch(float tilt) {
        delegate.setPitch(tilt);
    }

    public float getRotation() {
        return delegate.getRotation();
    }

    public float getPitch() {
        return delegate.getPitch();
    }

    /**
     * Returns a double, unlike the float rotation and pitch.
     */
    public double getScale() {
        return delegate.getScale();
    }

    public int getLevel() {
        return delegate.getLevel();
    }

    public void setScale(double scale) {
        delegate.setScale(scale);
    }

    /**
     * Handed to the delegate; this object keeps no state to reset.
     */
    public void clear() {
        delegate.clear();
    }


}
