/*
 * Exposes a Baidu GroundOverlay through the SDK's MapState interface by forwarding each interface
 * method to one overlay property, so method names say little about what changes: the zoom and
 * padding setters size the overlay, the zoom and rotation getters read its anchor, the scale and
 * altitude getters read width and height, rotation and tilt carry an inverted transparency, and
 * the ready, gesture, pitch, altitude, state, reset and tag methods map to visibility, z-index,
 * extra info, removal and identity. Every method except getMinZoom and setBearing first asks
 * PatchProxy whether patchRedirect takes the call; if it does, the boxed arguments go to
 * accessDispatch and the local body is skipped. The static convertOptions builds Baidu options
 * from the SDK's options before any overlay exists.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.GroundOverlay;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapState;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public class GroundOverlayAdapter implements MapState {
    /**
     * Shared by every instance and by the two static methods, which pass null as the receiver;
     * each method hands it, with its own key string, to PatchProxy.isSupport to decide whether its
     * local body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The wrapped overlay, assigned only on the constructor's non-dispatched path; every local
     * method body dereferences it, so a null overlay shows up as a NullPointerException on the
     * first forwarded call, not at construction.
     */
    private GroundOverlay overlay;

    public GroundOverlayAdapter(final GroundOverlay groundOverlay) {
        if (PatchProxy.isSupport(new Object[]{groundOverlay}, this, patchRedirect, false, "f78b97f43f6d726a2867eb0af4714da9", 6917529027641081856L, new Class[]{GroundOverlay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{groundOverlay}, this, patchRedirect, false, "f78b97f43f6d726a2867eb0af4714da9", new Class[]{GroundOverlay.class}, Void.TYPE);
        } else {
            this.overlay = groundOverlay;
        }
    }

    /**
     * Converts the SDK coordinate to Baidu's type before moving the overlay; getCenter applies the
     * reverse conversion, so the pair round-trips through MapSdkAdapter.LatLngAdapter.
     */
    @Override
    public void setCenterTo(final LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, patchRedirect, false, "0c48446d389afacfb2df98f4eb990aa1", 4611686018427387904L, new Class[]{LatLng.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, patchRedirect, false, "0c48446d389afacfb2df98f4eb990aa1", new Class[]{LatLng.class}, Void.TYPE);
        } else {
            this.overlay.setPosition(MapSdkAdapter.LatLngAdapter.toBaiduLatLng(latLng));
        }
    }

    @Override
    public LatLng getCenter() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e04fe8f964d6be041afa87885e7a9d52", 4611686018427387904L, new Class[0], LatLng.class) ? (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e04fe8f964d6be041afa87885e7a9d52", new Class[0], LatLng.class) : MapSdkAdapter.LatLngAdapter.toSankuaiLatLng(this.overlay.getPosition());
    }

    @Override
    public void setZoom(final float zoomTo) {
        if (PatchProxy.isSupport(new Object[]{new Float(zoomTo)}, this, patchRedirect, false, "b0d5c6417228efe8f7d7fc3e3923b7f8", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(zoomTo)}, this, patchRedirect, false, "b0d5c6417228efe8f7d7fc3e3923b7f8", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // Adding 0.5 and truncating rounds to the nearest whole width: 3.4 gives 3 and 3.5
            // gives 4, while for negatives truncation goes toward zero, so -0.7 gives 0. Only the
            // width is passed, the same one-argument form convertOptions uses when the height is
            // -1.
            this.overlay.setDimensions((int) (zoomTo + 0.5));
        }
    }

    @Override
    public void setPadding(final float l, final float r) {
        if (PatchProxy.isSupport(new Object[]{new Float(l), new Float(r)}, this, patchRedirect, false, "cb70a88d32e3b5d26043577d8ac7100f", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(l), new Float(r)}, this, patchRedirect, false, "cb70a88d32e3b5d26043577d8ac7100f", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
        } else {
            // Rounds both values the same way and sets width l and height r, so (10.2, 20.6)
            // becomes (10, 21).
            this.overlay.setDimensions((int) (l + 0.5), (int) (r + 0.5));
        }
    }

    @Override
    public float getZoomValue() {
        // Reads the horizontal anchor, the first value setSkew writes.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a781d3569d0defdd514a0ca820f5c5aa", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a781d3569d0defdd514a0ca820f5c5aa", new Class[0], Float.TYPE)).floatValue() : this.overlay.getAnchorX();
    }

    @Override
    public float getRotationValue() {
        // Reads the vertical anchor, the second value setSkew writes.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b62b430f49b9ef4726cf4a21f69f6360", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b62b430f49b9ef4726cf4a21f69f6360", new Class[0], Float.TYPE)).floatValue() : this.overlay.getAnchorY();
    }

    @Override
    public double getScaleValue() {
        // Reports the overlay width that setZoom or setPadding last set.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fe9a2679344f53533ebcbe49e40af288", 4611686018427387904L, new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fe9a2679344f53533ebcbe49e40af288", new Class[0], Double.TYPE)).doubleValue() : this.overlay.getWidth();
    }

    @Override
    public double getAltitude() {
        // Reports the overlay height, the second value setPadding writes.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dba09af5ba43c1827a3f9d06d4968cb8", 4611686018427387904L, new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dba09af5ba43c1827a3f9d06d4968cb8", new Class[0], Double.TYPE)).doubleValue() : this.overlay.getHeight();
    }

    /**
     * A constant that never consults PatchProxy and ignores the overlay.
     */
    @Override
    public float getMinZoom() {
        return 0.0f;
    }

    @Override
    public void setSkew(final float skewAngle, final float tempPadding) {
        if (PatchProxy.isSupport(new Object[]{new Float(skewAngle), new Float(tempPadding)}, this, patchRedirect, false, "2b927332c131f02320a651809262ac05", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(skewAngle), new Float(tempPadding)}, this, patchRedirect, false, "2b927332c131f02320a651809262ac05", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
        } else {
            // Passes both arguments unchanged as the anchor's x and y, which getZoomValue and
            // getRotationValue read back.
            this.overlay.setAnchor(skewAngle, tempPadding);
        }
    }

    @Override
    public void setBearing(final float curBearing) {
    }

    @Override
    public void setRotationTo(final float alpha) {
        if (PatchProxy.isSupport(new Object[]{new Float(alpha)}, this, patchRedirect, false, "2d9153fb776a145c574c6a171fdc5303", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(alpha)}, this, patchRedirect, false, "2d9153fb776a145c574c6a171fdc5303", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // Stores the complement of alpha as Baidu transparency, so alpha 0.3 becomes 0.7;
            // getTilt applies the same complement and therefore returns the alpha passed here, up
            // to float rounding.
            this.overlay.setTransparency(invertTransparency(alpha));
        }
    }

    @Override
    public float getTilt() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7a4dfaf38587e29f5b8678b31fafc917", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7a4dfaf38587e29f5b8678b31fafc917", new Class[0], Float.TYPE)).floatValue() : invertTransparency(this.overlay.getTransparency());
    }

    @Override
    public boolean isReady() {
        // Shares the overlay's visibility flag with setGesturesEnabled, so isReady reports
        // whatever that setter last wrote.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e1c5d4b75678a956a4b88cf789f6f10d", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e1c5d4b75678a956a4b88cf789f6f10d", new Class[0], Boolean.TYPE)).booleanValue() : this.overlay.isVisible();
    }

    @Override
    public void setGesturesEnabled(final boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, patchRedirect, false, "3dbf1b6b3fec62dc026d5716a62fe1f2", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, patchRedirect, false, "3dbf1b6b3fec62dc026d5716a62fe1f2", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.overlay.setVisible(enabled);
        }
    }

    @Override
    public float getPitch() {
        // Reads the z-index that setAltitude writes.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4e665b8052bf05ca70dcac2da1f304fc", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4e665b8052bf05ca70dcac2da1f304fc", new Class[0], Float.TYPE)).floatValue() : this.overlay.getZIndex();
    }

    @Override
    public void setAltitude(final float tmpZIndex) {
        if (PatchProxy.isSupport(new Object[]{new Float(tmpZIndex)}, this, patchRedirect, false, "4c28f3614c2bbec53b0f1d96af3159d4", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(tmpZIndex)}, this, patchRedirect, false, "4c28f3614c2bbec53b0f1d96af3159d4", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            // The cast truncates toward zero, so 2.9 becomes 2 and -1.5 becomes -1, and getPitch
            // can then report a different value than was passed.
            this.overlay.setZIndex((int) tmpZIndex);
        }
    }

    @Override
    public Bundle saveState() {
        // The state bundle is the overlay's own extra info, which restoreState replaces; this
        // class makes no copy of it.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "083c48cf8ce81840cf917a16d4e9abbf", 4611686018427387904L, new Class[0], Bundle.class) ? (Bundle) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "083c48cf8ce81840cf917a16d4e9abbf", new Class[0], Bundle.class) : this.overlay.getExtraInfo();
    }

    @Override
    public void restoreState(final Bundle state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, patchRedirect, false, "a31e994c5f30f7bbd48d2bc58a8ae19d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, patchRedirect, false, "a31e994c5f30f7bbd48d2bc58a8ae19d", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            this.overlay.setExtraInfo(state);
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5ffb8dc9d77c60e9e72e438135dcad4e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5ffb8dc9d77c60e9e72e438135dcad4e", new Class[0], Void.TYPE);
        } else {
            // Removes the overlay from the map while the field keeps its reference, so later calls
            // still go to the removed object.
            this.overlay.remove();
        }
    }

    @Override
    public String getTag() {
        // The tag is the overlay's hash code as text: stable for one overlay object, but two
        // overlays may share a tag.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9bde883ea5dfe668d41a653bce041d08", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9bde883ea5dfe668d41a653bce041d08", new Class[0], String.class) : String.valueOf(this.overlay.hashCode());
    }

    /**
     * Builds Baidu options field by field from the SDK's options and returns null for null input.
     * Image, position with dimensions, bounds and extra info are copied only when present, and
     * zIndex only when the SDK marks it defined. Anchor, transparency and visibility are always
     * copied, with transparency inverted, so an SDK value of 0.25 is written as 0.75.
     */
    public static GroundOverlayOptions convertOptions(final com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, null, patchRedirect, true, "42e4acd7a4469ebe96419df20806b6d0", 4611686018427387904L, new Class[]{com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions.class}, GroundOverlayOptions.class)) {
            return (GroundOverlayOptions) PatchProxy.accessDispatch(new Object[]{options}, null, patchRedirect, true, "42e4acd7a4469ebe96419df20806b6d0", new Class[]{com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions.class}, GroundOverlayOptions.class);
        }
        if (options == null) {
            return null;
        }
        final GroundOverlayOptions baiduOptions = new GroundOverlayOptions();
        if (options.getImage() != null) {
            // Re-wraps the SDK image's bitmap in a Baidu descriptor.
            baiduOptions.image(BitmapDescriptorFactory.fromBitmap(options.getImage().getBitmap()));
        }
        if (options.getPosition() != null) {
            // Dimensions are set only inside this branch, so options without a position pass no
            // width or height.
            baiduOptions.position(MapSdkAdapter.LatLngAdapter.toBaiduLatLng(options.getPosition()));
            // A height of -1 means only the width is given
            if (options.getHeight() == -1) {
                baiduOptions.dimensions(options.getWidth());
            } else {
                baiduOptions.dimensions(options.getWidth(), options.getHeight());
            }
        }
        baiduOptions.anchor(options.getAnchorX(), options.getAnchorY());
        if (options.getBounds() != null) {
            // Applied after position and dimensions, so when both are present, the bounds call is
            // the later one on the builder.
            baiduOptions.positionFromBounds(MapSdkAdapter.toBaiduBounds(options.getBounds()));
        }
        baiduOptions.transparency(invertTransparency(options.getTransparency()));
        if (options.iszIndexDefined()) {
            // Truncated to int as in setAltitude; left unset when the SDK has no z-index defined.
            baiduOptions.zIndex((int) options.getZIndex());
        }
        baiduOptions.visible(options.isVisible());
        if (options.getExtraInfo() != null) {
            baiduOptions.extraInfo(options.getExtraInfo());
        }
        return baiduOptions;
    }

    // Baidu's transparency is the inverse of the SDK's value
    private static float invertTransparency(final float zhTransparency) {
        // Computes 1 minus the value with no clamping: 0 gives 1, 1 gives 0, and 1.2 gives -0.2.
        // Applying it twice returns the input up to float rounding, which is what lets
        // setRotationTo and getTilt agree.
        return PatchProxy.isSupport(new Object[]{new Float(zhTransparency)}, null, patchRedirect, true, "9a540b48f9186a5f676d21ee1682a8c9", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[]{new Float(zhTransparency)}, null, patchRedirect, true, "9a540b48f9186a5f676d21ee1682a8c9", new Class[]{Float.TYPE}, Float.TYPE)).floatValue() : 1.0f - zhTransparency;
    }

    @Override
    public void setBounds(final LatLngBounds bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, this, patchRedirect, false, "a9d783ccf86e19ae5d8a8050bc19586b", 4611686018427387904L, new Class[]{LatLngBounds.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bounds}, this, patchRedirect, false, "a9d783ccf86e19ae5d8a8050bc19586b", new Class[]{LatLngBounds.class}, Void.TYPE);
        } else {
            // Converts the SDK bounds with MapSdkAdapter.toBaiduBounds; getBounds reads the
            // overlay's bounds back through toSankuaiBounds.
            this.overlay.setPositionFromBounds(MapSdkAdapter.toBaiduBounds(bounds));
        }
    }

    @Override
    public LatLngBounds getBounds() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8396bf9c306fbbb12f51158ed74f8e38", 4611686018427387904L, new Class[0], LatLngBounds.class) ? (LatLngBounds) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8396bf9c306fbbb12f51158ed74f8e38", new Class[0], LatLngBounds.class) : MapSdkAdapter.toSankuaiBounds(this.overlay.getBounds());
    }
}
