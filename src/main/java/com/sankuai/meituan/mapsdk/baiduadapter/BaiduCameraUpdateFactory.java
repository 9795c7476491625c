/*
 * Builds camera updates for a map abstraction by asking Baidu's MapStatusUpdateFactory for a
 * map-status update and wrapping it with MapSdkAdapter.toCameraUpdate. Every method first asks
 * PatchProxy whether the static changeQuickRedirect can take the call; if so, the call and its
 * boxed arguments go there and the local body is skipped. Coordinates, camera positions and bounds
 * are converted to Baidu types through MapSdkAdapter helpers before the factory sees them. The
 * position and bounds methods return null instead of an update when their main argument is null,
 * so callers must handle a null result.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.graphics.Point;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.interfaces.ICameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public class BaiduCameraUpdateFactory implements ICameraUpdateFactory {
    /**
     * Redirect consulted by every PatchProxy check in this class; being static, one value serves
     * all instances and the static nullCheck alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaiduCameraUpdateFactory() {
        // The constructor has no body of its own, so a dispatched call only runs the redirect and
        // its void result is dropped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c71d6806cd7933051502b23ef7bdf81e", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c71d6806cd7933051502b23ef7bdf81e", new Class[0], void.class);
        }
    }

    /**
     * 检查对象是否存在null
     *
     * @return 存在null或参数数组为null时返回true
     */
    private static boolean nullCheck(Object... objs) {
        // Static method, so the check gets null as the target object and true as the static flag,
        // unlike the instance methods below.
        if (PatchProxy.isSupport(new Object[]{objs}, null, changeQuickRedirect, true, "fc3d70a75d2cbe73cde27c095eed1ad6", 4611686018427387904L, new Class[]{Object[].class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{objs}, null, changeQuickRedirect, true, "fc3d70a75d2cbe73cde27c095eed1ad6", new Class[]{Object[].class}, Boolean.TYPE);
        }
        // An empty array skips the loop and yields false, so calling with no arguments counts as
        // "no nulls".
        if (objs != null) {
            for (Object obj : objs) {


                // Returns on the first null found, so later elements are never inspected; for
                // example, {a, null, b} gives true after two steps.
                if (obj == null) {
                    return true;
                }
            }
            return false;
        }
        // Reached only when the array itself is null; a single null argument such as
        // nullCheck(latLng) with latLng null is wrapped into {null} and returns true in the loop
        // instead.
        return true;
    }

    @Override
    public CameraUpdate zoomIn() {
        // Takes no arguments, so the patch check is given empty Object and Class arrays; the Baidu
        // zoom-in step is wrapped unchanged.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b88e357d52a08e9592bb87fc179b437", 4611686018427387904L, new Class[0], CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b88e357d52a08e9592bb87fc179b437", new Class[0], CameraUpdate.class) : MapSdkAdapter.toCameraUpdate(MapStatusUpdateFactory.zoomIn());
    }

    @Override
    public CameraUpdate zoomOut() {
        // Mirrors zoomIn with Baidu's zoom-out update; the result of both depends on the map's
        // zoom when the update is applied.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cada71014c0242a65b744c48f5b53773", 4611686018427387904L, new Class[0], CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cada71014c0242a65b744c48f5b53773", new Class[0], CameraUpdate.class) : MapSdkAdapter.toCameraUpdate(MapStatusUpdateFactory.zoomOut());
    }

    @Override
    public CameraUpdate scrollBy(float xPixel, float yPixel) {
        // Baidu's scrollBy takes ints, so each float pixel offset is truncated toward zero: 12.7
        // becomes 12 and -3.9 becomes -3, dropping sub-pixel movement.
        return PatchProxy.isSupport(new Object[]{new Float(xPixel), new Float(yPixel)}, this, changeQuickRedirect, false, "3b55573d8d0faaec9cc90d1069d038aa", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(xPixel), new Float(yPixel)}, this, changeQuickRedirect, false, "3b55573d8d0faaec9cc90d1069d038aa", new Class[]{Float.TYPE, Float.TYPE}, CameraUpdate.class) : MapSdkAdapter.toCameraUpdate(MapStatusUpdateFactory.scrollBy((int) xPixel, (int) yPixel));
    }

    @Override
    public CameraUpdate zoomTo(float zoom) {
        // The zoom level is passed through unchanged; it is boxed into a Float only for the patch
        // check.
        return PatchProxy.isSupport(new Object[]{new Float(zoom)}, this, changeQuickRedirect, false, "498f9557c9f4fa6ca60921480b877161", 4611686018427387904L, new Class[]{Float.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(zoom)}, this, changeQuickRedirect, false, "498f9557c9f4fa6ca60921480b877161", new Class[]{Float.TYPE}, CameraUpdate.class) : MapSdkAdapter.toCameraUpdate(MapStatusUpdateFactory.zoomTo(zoom));
    }

    @Override
    public CameraUpdate zoomBy(float zoom) {
        // Relative zoom change forwarded as is; no range check is done here, so limits are left to
        // the Baidu update.
        return PatchProxy.isSupport(new Object[]{new Float(zoom)}, this, changeQuickRedirect, false, "513f7d127222aa45422efff2e40aacc9", 4611686018427387904L, new Class[]{Float.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(zoom)}, this, changeQuickRedirect, false, "513f7d127222aa45422efff2e40aacc9", new Class[]{Float.TYPE}, CameraUpdate.class) : MapSdkAdapter.toCameraUpdate(MapStatusUpdateFactory.zoomBy(zoom));
    }

    @Override
    public CameraUpdate zoomBy(float zoom, Point point) {
        // Unlike the position methods, the point is passed straight to Baidu without a null check.
        return PatchProxy.isSupport(new Object[]{new Float(zoom), point}, this, changeQuickRedirect, false, "c04353fdbd772b4df60cb256548e7f7f", 4611686018427387904L, new Class[]{Float.TYPE, Point.class}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(zoom), point}, this, changeQuickRedirect, false, "c04353fdbd772b4df60cb256548e7f7f", new Class[]{Float.TYPE, Point.class}, CameraUpdate.class) : MapSdkAdapter.toCameraUpdate(MapStatusUpdateFactory.zoomBy(zoom, point));
    }

    @Override
    public CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        // Uses explicit checks rather than nullCheck because the position's target must also be
        // non-null; a position whose target is null returns null before
        // MapStatusAdapter.toMapStatus is called.
        return PatchProxy.isSupport(new Object[]{cameraPosition}, this, changeQuickRedirect, false, "30bf42da268da570ec0fa9c1a731d4ea", 4611686018427387904L, new Class[]{CameraPosition.class}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, changeQuickRedirect, false, "30bf42da268da570ec0fa9c1a731d4ea", new Class[]{CameraPosition.class}, CameraUpdate.class) : (cameraPosition == null || cameraPosition.target == null) ? null : MapSdkAdapter.toCameraUpdate(MapStatusUpdateFactory.newMapStatus(MapSdkAdapter.MapStatusAdapter.toMapStatus(cameraPosition)));
    }

    @Override
    public CameraUpdate newLatLng(LatLng latLng) {
        // nullCheck here guards only the single coordinate; a null latLng yields null rather than
        // an update centred nowhere.
        return PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "56dbd91cdb91ffdde597bc3a452df1e3", 4611686018427387904L, new Class[]{LatLng.class}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "56dbd91cdb91ffdde597bc3a452df1e3", new Class[]{LatLng.class}, CameraUpdate.class) : nullCheck(latLng) ? null : MapSdkAdapter.toCameraUpdate(MapStatusUpdateFactory.newLatLng(MapSdkAdapter.LatLngAdapter.toBaiduLatLng(latLng)));
    }

    @Override
    public CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        // Same null rule as newLatLng, with the zoom forwarded beside the converted coordinate in
        // one update.
        return PatchProxy.isSupport(new Object[]{latLng, new Float(zoom)}, this, changeQuickRedirect, false, "7944ea7105995ec33bed4145ac7baf43", 4611686018427387904L, new Class[]{LatLng.class, Float.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{latLng, new Float(zoom)}, this, changeQuickRedirect, false, "7944ea7105995ec33bed4145ac7baf43", new Class[]{LatLng.class, Float.TYPE}, CameraUpdate.class) : nullCheck(latLng) ? null : MapSdkAdapter.toCameraUpdate(MapStatusUpdateFactory.newLatLngZoom(MapSdkAdapter.LatLngAdapter.toBaiduLatLng(latLng), zoom));
    }

    @Override
    public CameraUpdate newLatLngBounds(LatLngBounds latLngBounds, int i) {
        // The bounds are converted with MapSdkAdapter.toBaiduBounds and handed to Baidu's
        // single-argument bounds update.
        return PatchProxy.isSupport(new Object[]{latLngBounds, new Integer(i)}, this, changeQuickRedirect, false, "aee8eaa9ac946b087f0ca2fa67dae944", 4611686018427387904L, new Class[]{LatLngBounds.class, Integer.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{latLngBounds, new Integer(i)}, this, changeQuickRedirect, false, "aee8eaa9ac946b087f0ca2fa67dae944", new Class[]{LatLngBounds.class, Integer.TYPE}, CameraUpdate.class) : nullCheck(latLngBounds) ? null : MapSdkAdapter.toCameraUpdate(MapStatusUpdateFactory.newLatLngBounds(MapSdkAdapter.toBaiduBounds(latLngBounds)));
    }

    @Override
    public CameraUpdate newLatLngBounds(LatLngBounds latLngBounds, int width, int height, int padding) {
        // Width and height go to Baidu's sized bounds overload after the bounds are converted;
        // null bounds still yield null.
        return PatchProxy.isSupport(new Object[]{latLngBounds, new Integer(width), new Integer(height), new Integer(padding)}, this, changeQuickRedirect, false, "88cf2bc9ff00c7e4ca6b228796f71474", 4611686018427387904L, new Class[]{LatLngBounds.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{latLngBounds, new Integer(width), new Integer(height), new Integer(padding)}, this, changeQuickRedirect, false, "88cf2bc9ff00c7e4ca6b228796f71474", new Class[]{LatLngBounds.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, CameraUpdate.class) : nullCheck(latLngBounds) ? null : MapSdkAdapter.toCameraUpdate(MapStatusUpdateFactory.newLatLngBounds(MapSdkAdapter.toBaiduBounds(latLngBounds), width, height));
    }

    @Override
    public CameraUpdate newLatLngBoundsRect(LatLngBounds latLngBounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        // The bounds take the same conversion and single-argument Baidu call as the two-argument
        // newLatLngBounds, so both produce the same kind of update for equal bounds.
        return PatchProxy.isSupport(new Object[]{latLngBounds, new Integer(paddingLeft), new Integer(paddingRight), new Integer(paddingTop), new Integer(paddingBottom)}, this, changeQuickRedirect, false, "6686e5e75080748e3b3dad6563e7e622", 4611686018427387904L, new Class[]{LatLngBounds.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, CameraUpdate.class) ? (CameraUpdate) PatchProxy.accessDispatch(new Object[]{latLngBounds, new Integer(paddingLeft), new Integer(paddingRight), new Integer(paddingTop), new Integer(paddingBottom)}, this, changeQuickRedirect, false, "6686e5e75080748e3b3dad6563e7e622", new Class[]{LatLngBounds.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, CameraUpdate.class) : nullCheck(latLngBounds) ? null : MapSdkAdapter.toCameraUpdate(MapStatusUpdateFactory.newLatLngBounds(MapSdkAdapter.toBaiduBounds(latLngBounds)));
    }
}
