/*
 * Implements MapState with no stored state: reset, restoreState and every setter ignore their
 * input, and every getter returns null, false or zero, whatever was set before.
 */
package com.sankuai.meituan.mapsdk.emptymodel;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapState;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public class EmptyCameraState implements MapState {

    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyCameraState() {
        // The constructor body is only the PatchProxy check; with no hook active it does nothing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5400749f6a017d71fd73ce86e41469e8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5400749f6a017d71fd73ce86e41469e8", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public Bundle saveState() {
        // Returns null rather than an empty Bundle, so callers that save state must handle null.
        return null;
    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public boolean isReady() {
        // Always reports not ready, because no setter stores anything.
        return false;
    }

    @Override
    public void setBounds(LatLngBounds bounds) {

    }

    @Override
    public LatLngBounds getBounds() {
        return null;
    }

    @Override
    public void setAltitude(float altitude) {

    }

    @Override
    public double getAltitude() {
        // The numeric getters all return zero, including getMinZoom and getZoomValue, regardless
        // of the values passed to setZoom or setAltitude.
        return 0;
    }

    @Override
    public float getTilt() {
        return 0;
    }

    @Override
    public void setSkew(float tiltX, float tiltY) {

    }

    @Override
    public float getPitch() {
        return 0;
    }

    @Override
    public double getScaleValue() {
        return 0;
    }

    @Override
    public void setGesturesEnabled(boolean enabled) {

    }

    @Override
    public void setPadding(float left, float top) {

    }

    @Override
    public float getZoomValue() {
        return 0;
    }

    @Override
    public void setZoom(float zoom) {

    }

    @Override
    public float getMinZoom() {
        return 0;
    }

    @Override
    public void setBearing(float bearing) {

    }

    @Override
    public float getRotationValue() {
        return 0;
    }

    @Override
    public void setRotationTo(float degree) {

    }

    @Override
    public LatLng getCenter() {
        return null;
    }

    @Override
    public void setCenterTo(LatLng point) {

    }
}
