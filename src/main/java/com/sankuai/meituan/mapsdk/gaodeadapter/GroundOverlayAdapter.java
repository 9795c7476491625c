/*
 * Adapts an AMap GroundOverlay, an image pinned to map coordinates, to the SDK's MapState
 * interface, and turns SDK ground overlay options into AMap options through the static
 * toAmapOptions. The instance methods pass calls on to the wrapped overlay, and the code maps the
 * interface slots onto overlay properties. Scale value and altitude read width and height, tilt
 * and setRotationTo use transparency, pitch and setAltitude use the z-index, readiness and
 * gestures use visibility, reset removes the overlay, tag is its id, and getMinZoom reads the
 * bearing. Points and bounds pass through GaodeConverter in both directions. Every method that
 * touches the overlay lets PatchProxy redirect the call first.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.os.Bundle;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapState;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public class GroundOverlayAdapter implements MapState {
    /**
     * A static hook shared by all instances; the static toAmapOptions uses it as well, passing
     * null as the target.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The wrapped overlay is not checked for null; every method that is not redirected reads it
     * directly.
     */
    private GroundOverlay overlay;

    public GroundOverlayAdapter(GroundOverlay groundOverlay) {
        if (PatchProxy.isSupport(new Object[]{groundOverlay}, this, patchRedirect, false, "54460fd2c1bfaa3d2dca2403669204ff", 6917529027641081856L, new Class[]{GroundOverlay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{groundOverlay}, this, patchRedirect, false, "54460fd2c1bfaa3d2dca2403669204ff", new Class[]{GroundOverlay.class}, Void.TYPE);
            return;
        }
        // This is reached only when PatchProxy does not redirect the constructor; otherwise
        // overlay stays null.
        this.overlay = groundOverlay;
    }

    @Override
    public void setCenterTo(LatLng latLng) {
    }

    @Override
    public LatLng getCenter() {
        // Converts the overlay's position through GaodeConverter on every call; unlike
        // CircleAdapter, nothing is cached here.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d19b1bcd5e39d9ba2ac2b89872b981a5", 4611686018427387904L, new Class[0], LatLng.class) ? (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d19b1bcd5e39d9ba2ac2b89872b981a5", new Class[0], LatLng.class) : GaodeConverter.toSdkLatLng(this.overlay.getPosition());
    }

    @Override
    public void setZoom(float zoom) {
    }

    @Override
    public float getZoomValue() {
        return 0.0f;
    }

    @Override
    public void setPadding(float x, float y) {
    }

    @Override
    public void setSkew(float x, float y) {
    }

    @Override
    public double getScaleValue() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fd678a79ddd30973eead6ad347dee9da", 4611686018427387904L, new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fd678a79ddd30973eead6ad347dee9da", new Class[0], Double.TYPE)).doubleValue();
        }
        // AMap gives the width as a float, which is widened to double with no loss.
        return (double) this.overlay.getWidth();
    }

    @Override
    public double getAltitude() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8d8d31fdb5ed9d42202e1a91a14c44c5", 4611686018427387904L, new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8d8d31fdb5ed9d42202e1a91a14c44c5", new Class[0], Double.TYPE)).doubleValue();
        }
        // Altitude reads the overlay height, widened from float to double the same way.
        return (double) this.overlay.getHeight();
    }

    @Override
    public float getRotationValue() {
        return 0.0f;
    }

    @Override
    public void setBounds(LatLngBounds latLngBounds) {
        if (PatchProxy.isSupport(new Object[]{latLngBounds}, this, patchRedirect, false, "71edb53ef6d0cd79cfa1cd10fb496ebf", 4611686018427387904L, new Class[]{LatLngBounds.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latLngBounds}, this, patchRedirect, false, "71edb53ef6d0cd79cfa1cd10fb496ebf", new Class[]{LatLngBounds.class}, Void.TYPE);
            return;
        }
        // The converted rectangle becomes the overlay's position and size, replacing any earlier
        // position and width.
        this.overlay.setPositionFromBounds(GaodeConverter.toAmapBounds(latLngBounds));
    }

    @Override
    public LatLngBounds getBounds() {
        // Reads the overlay's current bounds and converts them back into the SDK type.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "61e0f15e6169c3f81bc5b9c845a263b6", 4611686018427387904L, new Class[0], LatLngBounds.class) ? (LatLngBounds) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "61e0f15e6169c3f81bc5b9c845a263b6", new Class[0], LatLngBounds.class) : GaodeConverter.toSdkBounds(this.overlay.getBounds());
    }

    @Override
    public Bundle saveState() {
        return null;
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public float getTilt() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e51912511776da534985c2702c0c18c1", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e51912511776da534985c2702c0c18c1", new Class[0], Float.TYPE)).floatValue();
        }
        // getTilt reads the transparency, and setRotationTo below is its setter.
        return this.overlay.getTransparency();
    }

    @Override
    public void setRotationTo(float rotation) {
        if (PatchProxy.isSupport(new Object[]{new Float(rotation)}, this, patchRedirect, false, "aafcd5b9323d57fa1e01f5545ff5b178", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(rotation)}, this, patchRedirect, false, "aafcd5b9323d57fa1e01f5545ff5b178", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        // The rotation value becomes the transparency unchanged, with no range check in this
        // method.
        this.overlay.setTransparency(rotation);
    }

    @Override
    public float getPitch() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a3ce116a37b28d8e572949da602a17ff", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a3ce116a37b28d8e572949da602a17ff", new Class[0], Float.TYPE)).floatValue();
        }
        // Pitch reads the z-index that setAltitude writes.
        return this.overlay.getZIndex();
    }

    @Override
    public void setAltitude(float altitude) {
        if (PatchProxy.isSupport(new Object[]{new Float(altitude)}, this, patchRedirect, false, "8e89bae09ac4d6b9d22ea232537ce7fd", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(altitude)}, this, patchRedirect, false, "8e89bae09ac4d6b9d22ea232537ce7fd", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        // Adding 0.5 and then truncating toward zero rounds non-negative values to the nearest
        // whole number: 2.4 gives 2.9 and becomes 2, while 2.5 gives 3.0 and becomes 3. Negative
        // values still truncate toward zero, so -1.2 gives -0.7 and becomes 0, and -1.7 gives -1.2
        // and becomes -1. By Java's cast rules, NaN becomes 0 and very large values clamp to
        // Integer.MAX_VALUE.
        this.overlay.setZIndex((int) (altitude + 0.5d));
    }

    @Override
    public boolean isReady() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "07bfcd72a2f4f71b02fe2ec4ceebc9e3", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "07bfcd72a2f4f71b02fe2ec4ceebc9e3", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Ready means visible; nothing else about the overlay is checked.
        return this.overlay.isVisible();
    }

    @Override
    public void setGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b4827b0f7a199308b95b97859b6c6961", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b4827b0f7a199308b95b97859b6c6961", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The gestures flag toggles overlay visibility. It is boxed as a Byte of 1 or 0 for
        // PatchProxy.
        this.overlay.setVisible(enabled);
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c909d15cdf00867b98620d5430ec7065", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c909d15cdf00867b98620d5430ec7065", new Class[0], Void.TYPE);
            return;
        }
        // Reset removes the overlay from the map, but the adapter keeps its reference.
        this.overlay.remove();
    }

    @Override
    public String getTag() {
        // The tag is the overlay's AMap id.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c7285f7fafd9e9003e1d94739a324c7a", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c7285f7fafd9e9003e1d94739a324c7a", new Class[0], String.class) : this.overlay.getId();
    }

    @Override
    public void setBearing(float bearing) {
        if (PatchProxy.isSupport(new Object[]{new Float(bearing)}, this, patchRedirect, false, "1ef89696254b1d17087ae10383c2c51f", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(bearing)}, this, patchRedirect, false, "1ef89696254b1d17087ae10383c2c51f", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        // The bearing is passed through unchanged; getMinZoom below reads it back.
        this.overlay.setBearing(bearing);
    }

    @Override
    public float getMinZoom() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9849786e20d3b51c80da5217337e481d", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9849786e20d3b51c80da5217337e481d", new Class[0], Float.TYPE)).floatValue();
        }
        // getMinZoom returns the overlay's bearing, not a zoom value.
        return this.overlay.getBearing();
    }

    /**
     * A static converter from SDK options to AMap options. It returns null for null input, or
     * whatever a redirect dispatches.
     */
    public static GroundOverlayOptions toAmapOptions(com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions groundOverlayOptions) {
        // Starts as null, so null input skips the conversion branch and null is returned.
        GroundOverlayOptions amapOptions = null;
        // The method is static, so null is passed as the target and true as the static flag.
        if (PatchProxy.isSupport(new Object[]{groundOverlayOptions}, null, patchRedirect, true, "63a3fa345b5eb00fcf52f4e2f1eba995", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions.class}, GroundOverlayOptions.class)) {
            return (GroundOverlayOptions) PatchProxy.accessDispatch(new Object[]{groundOverlayOptions}, null, patchRedirect, true, "63a3fa345b5eb00fcf52f4e2f1eba995", new Class[]{com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions.class}, GroundOverlayOptions.class);
        } else if (groundOverlayOptions != null) {
            GroundOverlayOptions newOptions = new GroundOverlayOptions();
            // The image is rebuilt as an AMap descriptor from the SDK descriptor's bitmap. If
            // there is no image, the options carry none.
            if (groundOverlayOptions.getImage() != null) {
                newOptions.image(BitmapDescriptorFactory.fromBitmap(groundOverlayOptions.getImage().getBitmap()));
            }
            if (groundOverlayOptions.getPosition() != null) {
                com.amap.api.maps.model.LatLng amapLatLng = GaodeConverter.toAmapLatLng(groundOverlayOptions.getPosition());
                // A height of -1 means no height was given, so the width-only overload is used.
                // For example, width 100 with height -1 calls position(p, 100), while width 100
                // with height 50 calls position(p, 100, 50).
                if (groundOverlayOptions.getHeight() == -1) {
                    newOptions.position(amapLatLng, groundOverlayOptions.getWidth());
                } else {
                    newOptions.position(amapLatLng, groundOverlayOptions.getWidth(), groundOverlayOptions.getHeight());
                }
            }
            // The anchor is copied every time, even when no position is set.
            newOptions.anchor(groundOverlayOptions.getAnchorX(), groundOverlayOptions.getAnchorY());
            // When both a position and bounds are present, both calls are made, and the bounds are
            // applied last.
            if (groundOverlayOptions.getBounds() != null) {
                newOptions.positionFromBounds(GaodeConverter.toAmapBounds(groundOverlayOptions.getBounds()));
            }
            // Transparency, visibility and bearing are copied unconditionally, so the SDK option
            // values always replace AMap's own defaults.
            newOptions.transparency(groundOverlayOptions.getTransparency());
            // The z-index is copied only when the SDK options mark it as defined; otherwise AMap's
            // default stays.
            if (groundOverlayOptions.iszIndexDefined()) {
                newOptions.zIndex(groundOverlayOptions.getZIndex());
            }
            newOptions.visible(groundOverlayOptions.isVisible());
            newOptions.bearing(groundOverlayOptions.getBearing());
            amapOptions = newOptions;
        }
        return amapOptions;
    }
}
