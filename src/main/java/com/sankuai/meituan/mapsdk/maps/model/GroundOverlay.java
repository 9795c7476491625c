/*
 * Wraps a MapState delegate and forwards every call to it unchanged, returning the delegate's
 * result as is. All placement, zoom, rotation, skew and saved-state handling therefore happens in
 * the delegate. The wrapper holds no state beyond the final delegate reference, which getDelegate
 * hands back for code that needs the underlying object. Any order the calls need is set by the
 * delegate, not here.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.os.Bundle;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapState;

/**
 * An image laid on the map; its vendor's overlay does the work.
 */
public class GroundOverlay {
    /**
     * Fixed at construction; a null passed in is stored, and every later call then fails with a
     * NullPointerException.
     */
    private final MapState delegate;

    public GroundOverlay(MapState delegate) {
        this.delegate = delegate;
    }

    public MapState getDelegate() {
        return delegate;
    }

    public String getTag() {
        return delegate.getTag();
    }

    public void setCenterTo(LatLng latLng) {
        delegate.setCenterTo(latLng);
    }

    public LatLng getCenter() {
        return delegate.getCenter();
    }

    public void setBounds(LatLngBounds bounds) {
        delegate.setBounds(bounds);
    }

    public double getScaleValue() {
        return delegate.getScaleValue();
    }

    public void setGesturesEnabled(boolean enabled) {
        delegate.setGesturesEnabled(enabled);
    }

    public void setPadding(float x, float y) {
        delegate.setPadding(x, y);
    }

    /**
     * Hands a Bundle to the delegate, while saveState below returns the delegate's Bundle; state
     * passes through in both directions without this class reading it.
     */
    public void restoreState(Bundle bundle) {
        delegate.restoreState(bundle);
    }

    public float getZoomValue() {
        return delegate.getZoomValue();
    }

    public void setZoom(float zoom) {
        delegate.setZoom(zoom);
    }

    public void setAltitude(float altitude) {
        delegate.setAltitude(altitude);
    }

    public double getAltitude() {
        return delegate.getAltitude();
    }

    public void setBearing(float bearing) {
        delegate.setBearing(bearing);
    }

    public float getMinZoom() {
        return delegate.getMinZoom();
    }

    public LatLngBounds getBounds() {
        return delegate.getBounds();
    }

    public void setRotationTo(float rotation) {
        delegate.setRotationTo(rotation);
    }

    public float getRotationValue() {
        return delegate.getRotationValue();
    }

    public void setSkew(float x, float y) {
        delegate.setSkew(x, y);
    }

    public float getPitch() {
        return delegate.getPitch();
    }

    public float getTilt() {
        return delegate.getTilt();
    }

    public void reset() {
        delegate.reset();
    }

    public boolean isReady() {
        return delegate.isReady();
    }

    public Bundle saveState() {
        return delegate.saveState();
    }


}
