/*
 * Forwards every control and gesture setting to a vendor SettingsFlags and keeps no state of its
 * own, so every value read back comes from the vendor.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.SettingsFlags;

/**
 * The map's controls and gestures; the vendor's settings do the work.
 */
public class UiSettings {
    /**
     * Must be non-null: every method calls it without a check, so a null here throws on first use.
     */
    private final SettingsFlags delegate;

    public UiSettings(SettingsFlags delegate) {
        this.delegate = delegate;
    }

    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        delegate.setRotateGesturesEnabled(rotateGesturesEnabled);
    }

    /**
     * The int is passed through as it is; its meaning is the vendor's.
     */
    public void setLogoPosition(int logoPosition) {
        delegate.setLogoPosition(logoPosition);
    }

    public void setCompassEnabled(boolean compassEnabled) {
        delegate.setCompassEnabled(compassEnabled);
    }

    public boolean isZoomGesturesEnabled() {
        return delegate.isZoomGesturesEnabled();
    }

    public boolean isMyLocationEnabled() {
        return delegate.isMyLocationEnabled();
    }

    public boolean isIndoorEnabled() {
        return delegate.isIndoorEnabled();
    }

    public boolean isScrollGesturesEnabled() {
        return delegate.isScrollGesturesEnabled();
    }

    public void setLogoEnabled(boolean enabled) {
        delegate.setLogoEnabled(enabled);
    }

    public boolean isTiltGesturesEnabled() {
        return delegate.isTiltGesturesEnabled();
    }

    public void setScaleControlsEnabled(boolean enabled) {
        delegate.setScaleControlsEnabled(enabled);
    }

    public boolean isCompassEnabled() {
        return delegate.isCompassEnabled();
    }

    public int getLogoMargin() {
        return delegate.getLogoMargin();
    }

    public int getLogoPosition() {
        return delegate.getLogoPosition();
    }

    public boolean isRotateGesturesEnabled() {
        return delegate.isRotateGesturesEnabled();
    }

    public void setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
        delegate.setTiltGesturesEnabled(tiltGesturesEnabled);
    }

    public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        delegate.setScrollGesturesEnabled(scrollGesturesEnabled);
    }

    public void setIndoorEnabled(boolean indoorEnabled) {
        delegate.setIndoorEnabled(indoorEnabled);
    }

    public void setMyLocationEnabled(boolean locationEnabled) {
        delegate.setMyLocationEnabled(locationEnabled);
    }

    public void setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        delegate.setZoomGesturesEnabled(zoomGesturesEnabled);
    }

    /**
     * Reported by the vendor's settings, not derived here from the separate gesture flags.
     */
    public boolean isAllGesturesEnabled() {
        return delegate.isAllGesturesEnabled();
    }

    /**
     * Passed straight to the vendor's settings, apart from MTMap.setMapType.
     */
    public void setMapType(int type) {
        delegate.setMapType(type);
    }

    /**
     * The button that brings the map back to the user's own position; the vendors show it with
     * the user's position.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        // Shares one flag with setMyLocationEnabled, so setting either one changes what both
        // report.
        delegate.setMyLocationEnabled(enabled);
    }

    /**
     * Reads the same flag as isMyLocationEnabled.
     */
    public boolean isMyLocationButtonEnabled() {
        return delegate.isMyLocationEnabled();
    }
}
