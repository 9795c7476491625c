/*
 * Translates between screen pixels and map coordinates by delegating to a Baidu Projection,
 * converting LatLng types on the way. getVisibleRegion builds on fromScreenLocation: it projects
 * the four corners of the view, whose size comes from the map view wrapper, and wraps them with
 * their bounding box. Exceptions in any of the three conversions are printed and answered with
 * null rather than thrown.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.graphics.Point;

import com.baidu.mapapi.map.Projection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IProjection;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;

public class ProjectionAdapter implements IProjection {
    public static ChangeQuickRedirect redirect;
    private Projection projection;
    /**
     * Read only for the view's width and height, taken anew on each getVisibleRegion call so a
     * resized view is measured as it is now.
     */
    private BaiduMapViewWrapper screenSize;

    public ProjectionAdapter(Projection projection, BaiduMapViewWrapper baiduMapViewWrapper) {
        if (PatchProxy.isSupport(new Object[]{projection, baiduMapViewWrapper}, this, redirect, false, "43fe969935e68486d63b186a6ad2f0e7", 6917529027641081856L, new Class[]{Projection.class, BaiduMapViewWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{projection, baiduMapViewWrapper}, this, redirect, false, "43fe969935e68486d63b186a6ad2f0e7", new Class[]{Projection.class, BaiduMapViewWrapper.class}, Void.TYPE);
            return;
        }
        this.projection = projection;
        this.screenSize = baiduMapViewWrapper;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IProjection
    public VisibleRegion getVisibleRegion() {
        VisibleRegion visibleRegion;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "66a32213fe6ff0b8fb6375a49eb88825", 4611686018427387904L, new Class[0], VisibleRegion.class)) {
            return (VisibleRegion) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "66a32213fe6ff0b8fb6375a49eb88825", new Class[0], VisibleRegion.class);
        }
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Corners run in pixels from (0,0) at the top left to (width,height); e.g. a 1080x1920
            // view gives (0,0), (1080,0), (1080,1920) and (0,1920).
            int width = this.screenSize.getWidth();
            int height = this.screenSize.getHeight();
            LatLng topLeft = fromScreenLocation(new Point(0, 0));
            LatLng topRight = fromScreenLocation(new Point(width, 0));
            LatLng bottomRight = fromScreenLocation(new Point(width, height));
            LatLng bottomLeft = fromScreenLocation(new Point(0, height));
            // The bounds are the smallest box holding all four projected corners, so every corner
            // lies inside them even when the corners do not line up with latitude and longitude.
            builder.include(topLeft).include(topRight).include(bottomRight).include(bottomLeft);
            visibleRegion = new VisibleRegion(new VisibleRegionAdapter(bottomLeft, bottomRight, topLeft, topRight, builder.build()));
        } catch (Exception e) {
            e.printStackTrace();
            visibleRegion = null;
        }
        return visibleRegion;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IProjection
    public Point toScreenLocation(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, redirect, false, "361113af19cf3ba5d9722796614ab7f9", 4611686018427387904L, new Class[]{LatLng.class}, Point.class)) {
            return (Point) PatchProxy.accessDispatch(new Object[]{latLng}, this, redirect, false, "361113af19cf3ba5d9722796614ab7f9", new Class[]{LatLng.class}, Point.class);
        } else if (latLng == null) {
            return null;
        } else {
            Point point = null;
            try {
                // Latitude and longitude are copied field by field into a Baidu LatLng, without
                // going through LatLngAdapter as fromScreenLocation does.
                return this.projection.toScreenLocation(new com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude));
            } catch (Exception e) {
                e.printStackTrace();
                return point;
            }
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IProjection
    public LatLng fromScreenLocation(Point point) {
        if (PatchProxy.isSupport(new Object[]{point}, this, redirect, false, "201c536df81ced99049558ffaef7de72", 4611686018427387904L, new Class[]{Point.class}, LatLng.class)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{point}, this, redirect, false, "201c536df81ced99049558ffaef7de72", new Class[]{Point.class}, LatLng.class);
        } else if (point == null) {
            return null;
        } else {
            LatLng latLng = null;
            try {
                // The Baidu result is converted back to the SDK's LatLng type through
                // LatLngAdapter.
                return MapSdkAdapter.LatLngAdapter.toSankuaiLatLng(this.projection.fromScreenLocation(point));
            } catch (Exception e) {
                e.printStackTrace();
                return latLng;
            }
        }
    }
}
