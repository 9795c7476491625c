/*
 * Wraps an IProjection delegate and forwards the visible-region query and both conversions between
 * screen points and LatLng to it. It returns the delegate's results untouched and holds only the
 * final delegate reference.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Point;
import com.sankuai.meituan.mapsdk.maps.interfaces.IProjection;

/**
 * Screen and earth positions of the map; its vendor does the work.
 */
public class Projection {
    private final IProjection delegate;

    public Projection(IProjection delegate) {
        this.delegate = delegate;
    }

    public IProjection getDelegate() {
        return delegate;
    }

    public VisibleRegion getVisibleRegion() {
        return delegate.getVisibleRegion();
    }

    public Point toScreenLocation(LatLng latLng) {
        return delegate.toScreenLocation(latLng);
    }

    public LatLng fromScreenLocation(Point point) {
        return delegate.fromScreenLocation(point);
    }


}
