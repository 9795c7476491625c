/*
 * Holds the AMap Projection given at construction and answers screen queries through it, with each
 * method first passing the PatchProxy check on the static changeQuickRedirect. The two
 * point-conversion methods return null rather than throwing when the input is null or AMap fails,
 * so callers must test their results.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Point;

import com.amap.api.maps.Projection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;

/**
 * Adapts an AMap Projection to IProjection. It converts between the delegate's LatLng type and the
 * AMap LatLng type in both directions of screen mapping.
 */
public class ProjectionAdapter implements com.sankuai.meituan.mapsdk.maps.interfaces.IProjection {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The AMap projection that every query uses; assigned only on the constructor's non-dispatched
     * path.
     */
    private Projection projection;

    public ProjectionAdapter(Projection projection) {
        if (PatchProxy.isSupport(new Object[]{projection}, this, changeQuickRedirect, false, "2682e7b303443089534dec8e7448a9ef", 6917529027641081856L, new Class[]{Projection.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{projection}, this, changeQuickRedirect, false, "2682e7b303443089534dec8e7448a9ef", new Class[]{Projection.class}, Void.TYPE);
        } else {
            this.projection = projection;
        }
    }

    /**
     * 获取当前屏幕的所有信息
     */
    @Override
    public VisibleRegion getVisibleRegion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d5a5e98a70bc09e65f9aef288df0b65", 4611686018427387904L, new Class[0], VisibleRegion.class)) {
            return (VisibleRegion) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d5a5e98a70bc09e65f9aef288df0b65", new Class[0], VisibleRegion.class);
        }
        // Each call builds a new VisibleRegionAdapter around AMap's current region and wraps it in
        // the SDK VisibleRegion, so the result reflects the camera at the moment of the call.
        return new VisibleRegion(new VisibleRegionAdapter(projection.getVisibleRegion()));
    }

    @Override
    public Point toScreenLocation(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "ce8d8adf1e8296752ffc466646984d4b", 4611686018427387904L, new Class[]{LatLng.class}, Point.class)) {
            return (Point) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "ce8d8adf1e8296752ffc466646984d4b", new Class[]{LatLng.class}, Point.class);
        }
        if (latLng != null) {
            try {
                // Builds the AMap LatLng directly from latitude and longitude rather than through
                // GaodeConverter, then asks AMap for the pixel Point under the current camera.
                return projection.toScreenLocation(new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for a null latLng or after an exception is printed, so null is the only failure
        // signal.
        return null;
    }

    @Override
    public LatLng fromScreenLocation(Point point) {
        if (PatchProxy.isSupport(new Object[]{point}, this, changeQuickRedirect, false, "71d4ad0957a976a51f7e8f6db8e560d1", 4611686018427387904L, new Class[]{Point.class}, LatLng.class)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{point}, this, changeQuickRedirect, false, "71d4ad0957a976a51f7e8f6db8e560d1", new Class[]{Point.class}, LatLng.class);
        }
        if (point != null) {
            try {
                // AMap's result for the pixel is turned back into the SDK LatLng with
                // GaodeConverter; a null point or an exception ends in the null below.
                return GaodeConverter.toSdkLatLng(projection.fromScreenLocation(point));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
