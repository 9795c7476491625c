/*
 * Builds camera updates for the AMap SDK and returns them in the map SDK's own CameraUpdate type.
 * Each method asks AMap's CameraUpdateFactory for the matching update, converting SDK model
 * objects such as CameraPosition, LatLng and LatLngBounds to AMap ones where needed, then wraps
 * the result with GaodeConverter.toSdkCameraUpdate. Methods that take an object argument first run
 * nullCheck on it and return null instead of an update when it is null, so callers of those
 * methods must expect a null result. The factory keeps no instance state.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Point;

import com.amap.api.maps.CameraUpdateFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.interfaces.ICameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public class GaodeCameraUpdateFactory implements ICameraUpdateFactory {

    /**
     * Shared by all instances and by the static nullCheck; when PatchProxy.isSupport accepts a
     * call, accessDispatch returns the value and the rest of the method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public GaodeCameraUpdateFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70004d5ed8917e575311340b419f608a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70004d5ed8917e575311340b419f608a", new Class[0], Void.TYPE);
        }
    }

    @Override
    public CameraUpdate zoomIn() {
        // Zoom steps with no arguments need no conversion, so AMap's update is wrapped directly.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0277c1a670e6864048630af4cb3cc262", 4611686018427387904L, new Class[0], CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0277c1a670e6864048630af4cb3cc262", new Class[0], CameraUpdate.class) : GaodeConverter.toSdkCameraUpdate(CameraUpdateFactory.zoomIn());
    }

    @Override
    public CameraUpdate zoomOut() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "59cb2b1d69afc5b0491a625346f5682a", 4611686018427387904L, new Class[0], CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "59cb2b1d69afc5b0491a625346f5682a", new Class[0], CameraUpdate.class) : GaodeConverter.toSdkCameraUpdate(CameraUpdateFactory.zoomOut());
    }

    @Override
    public CameraUpdate scrollBy(float xPixel, float yPixel) {
        // The pixel offsets are passed to AMap unchanged; no unit conversion happens here.
        return PatchProxy.isSupport(new Object[]{new Float(xPixel), new Float(yPixel)}, this, changeQuickRedirect, false, "62e26592669bb941ded46ade2b527cb7", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(xPixel), new Float(yPixel)}, this, changeQuickRedirect, false, "62e26592669bb941ded46ade2b527cb7", new Class[]{Float.TYPE, Float.TYPE}, CameraUpdate.class) : GaodeConverter.toSdkCameraUpdate(CameraUpdateFactory.scrollBy(xPixel, yPixel));
    }

    @Override
    public CameraUpdate zoomTo(float zoom) {
        // zoomTo passes an absolute level and zoomBy a relative amount, both straight to AMap
        // without range checks.
        return PatchProxy.isSupport(new Object[]{new Float(zoom)}, this, changeQuickRedirect, false, "a2c926d19bc56c1a14aaead26f12b132", 4611686018427387904L, new Class[]{Float.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(zoom)}, this, changeQuickRedirect, false, "a2c926d19bc56c1a14aaead26f12b132", new Class[]{Float.TYPE}, CameraUpdate.class) : GaodeConverter.toSdkCameraUpdate(CameraUpdateFactory.zoomTo(zoom));
    }

    @Override
    public CameraUpdate zoomBy(float amount) {
        return PatchProxy.isSupport(new Object[]{new Float(amount)}, this, changeQuickRedirect, false, "dbde32044449be736710810910f3f560", 4611686018427387904L, new Class[]{Float.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(amount)}, this, changeQuickRedirect, false, "dbde32044449be736710810910f3f560", new Class[]{Float.TYPE}, CameraUpdate.class) : GaodeConverter.toSdkCameraUpdate(CameraUpdateFactory.zoomBy(amount));
    }

    @Override
    public CameraUpdate zoomBy(float amount, Point focus) {
        // The android.graphics.Point focus goes to AMap as is; a null focus makes the method
        // return null before AMap is called.
        return PatchProxy.isSupport(new Object[]{new Float(amount), focus}, this, changeQuickRedirect, false, "1f7cb25029953e2b78e89784879ada1d", 4611686018427387904L, new Class[]{Float.TYPE, Point.class}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(amount), focus}, this, changeQuickRedirect, false, "1f7cb25029953e2b78e89784879ada1d", new Class[]{Float.TYPE, Point.class}, CameraUpdate.class) : nullCheck(focus) ? null : GaodeConverter.toSdkCameraUpdate(CameraUpdateFactory.zoomBy(amount, focus));
    }

    @Override
    public CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        // GaodeConverter.toAmapCameraPosition converts the SDK CameraPosition before AMap builds
        // the update; the conversion runs only after nullCheck passes, so it never receives null.
        return PatchProxy.isSupport(new Object[]{cameraPosition}, this, changeQuickRedirect, false, "a3b5f9cc57c9a63cf8359118a583ddd1", 4611686018427387904L, new Class[]{CameraPosition.class}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, changeQuickRedirect, false, "a3b5f9cc57c9a63cf8359118a583ddd1", new Class[]{CameraPosition.class}, CameraUpdate.class) : nullCheck(cameraPosition) ? null : GaodeConverter.toSdkCameraUpdate(CameraUpdateFactory.newCameraPosition(GaodeConverter.toAmapCameraPosition(cameraPosition)));
    }

    @Override
    public CameraUpdate newLatLng(LatLng latLng) {
        return PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "43d22d838f89f8160f1101c2075e10df", 4611686018427387904L, new Class[]{LatLng.class}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "43d22d838f89f8160f1101c2075e10df", new Class[]{LatLng.class}, CameraUpdate.class) : nullCheck(latLng) ? null : GaodeConverter.toSdkCameraUpdate(CameraUpdateFactory.newLatLng(GaodeConverter.toAmapLatLng(latLng)));
    }

    @Override
    public CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        // Unlike newLatLng, this method builds the AMap LatLng directly from the latitude and
        // longitude fields rather than through GaodeConverter.toAmapLatLng, so a change to that
        // helper does not affect this method.
        return PatchProxy.isSupport(new Object[]{latLng, new Float(zoom)}, this, changeQuickRedirect, false, "856c03f0876e8cf90dc0f60b27e78a49", 4611686018427387904L, new Class[]{LatLng.class, Float.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{latLng, new Float(zoom)}, this, changeQuickRedirect, false, "856c03f0876e8cf90dc0f60b27e78a49", new Class[]{LatLng.class, Float.TYPE}, CameraUpdate.class) : nullCheck(latLng) ? null : GaodeConverter.toSdkCameraUpdate(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude), zoom));
    }

    @Override
    public CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Bounds are converted with GaodeConverter.toAmapBounds, and padding, width and height are
        // forwarded unchanged; only bounds is null-checked, because the rest are primitives.
        return PatchProxy.isSupport(new Object[]{bounds, new Integer(padding)}, this, changeQuickRedirect, false, "6c767039131c7e2be4787a2f8c97d1bb", 4611686018427387904L, new Class[]{LatLngBounds.class, Integer.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{bounds, new Integer(padding)}, this, changeQuickRedirect, false, "6c767039131c7e2be4787a2f8c97d1bb", new Class[]{LatLngBounds.class, Integer.TYPE}, CameraUpdate.class) : nullCheck(bounds) ? null : GaodeConverter.toSdkCameraUpdate(CameraUpdateFactory.newLatLngBounds(GaodeConverter.toAmapBounds(bounds), padding));
    }

    @Override
    public CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return PatchProxy.isSupport(new Object[]{bounds, new Integer(width), new Integer(height), new Integer(padding)}, this, changeQuickRedirect, false, "3b9e5941001c9efa552723030a2b6bc4", 4611686018427387904L, new Class[]{LatLngBounds.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{bounds, new Integer(width), new Integer(height), new Integer(padding)}, this, changeQuickRedirect, false, "3b9e5941001c9efa552723030a2b6bc4", new Class[]{LatLngBounds.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, CameraUpdate.class) : nullCheck(bounds) ? null : GaodeConverter.toSdkCameraUpdate(CameraUpdateFactory.newLatLngBounds(GaodeConverter.toAmapBounds(bounds), width, height, padding));
    }

    @Override
    public CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        // The four paddings go to AMap in the same left, right, top, bottom order as the
        // parameters, so swapping arguments at a call site changes which edge gets which gap.
        return PatchProxy.isSupport(new Object[]{bounds, new Integer(paddingLeft), new Integer(paddingRight), new Integer(paddingTop), new Integer(paddingBottom)}, this, changeQuickRedirect, false, "fe94b4366f6889aadb16328c2f76abfc", 4611686018427387904L, new Class[]{LatLngBounds.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{bounds, new Integer(paddingLeft), new Integer(paddingRight), new Integer(paddingTop), new Integer(paddingBottom)}, this, changeQuickRedirect, false, "fe94b4366f6889aadb16328c2f76abfc", new Class[]{LatLngBounds.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, CameraUpdate.class) : nullCheck(bounds) ? null : GaodeConverter.toSdkCameraUpdate(CameraUpdateFactory.newLatLngBoundsRect(GaodeConverter.toAmapBounds(bounds), paddingLeft, paddingRight, paddingTop, paddingBottom));
    }

    /**
     * Returns true when the varargs array itself is null or any element is null, and false
     * otherwise, including for an empty array. Example: nullCheck(bounds) with bounds null builds
     * the array {null}, the loop finds the null element and returns true, and the caller then
     * returns null.
     */
    private static boolean nullCheck(Object... params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, true, "e923e82da90b6752714bbd757b5b734f", 4611686018427387904L, new Class[]{Object[].class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, true, "e923e82da90b6752714bbd757b5b734f", new Class[]{Object[].class}, Boolean.TYPE);
        } else {
            if (params != null) {
                for (Object param : params) {
                    if (param == null) {
                        return true;
                    }
                }
                return false;
            }
            // Reached only when the array reference itself is null, which happens when a caller
            // passes a null Object[] rather than a null element.
            return true;
        }
    }
}
