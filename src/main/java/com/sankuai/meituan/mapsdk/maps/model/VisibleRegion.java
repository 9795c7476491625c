/*
 * Wraps a VisibleRegionBounds and forwards every corner and bounds query to it, so the answers are
 * whatever that delegate reports at the time of the call. The delegate is fixed at construction,
 * and a null delegate makes every getter except getDelegate throw NullPointerException.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.VisibleRegionBounds;

/**
 * The part of the earth that the map shows.
 */
public class VisibleRegion {
    private final VisibleRegionBounds delegate;

    public VisibleRegion(VisibleRegionBounds delegate) {
        this.delegate = delegate;
    }

    public VisibleRegionBounds getDelegate() {
        return delegate;
    }

    public LatLng getNorthEast() {
        return delegate.getNorthEast();
    }

    public LatLng getNorthWest() {
        return delegate.getNorthWest();
    }

    public LatLng getSouthWest() {
        return delegate.getSouthWest();
    }

    public LatLng getSouthEast() {
        return delegate.getSouthEast();
    }

    public LatLngBounds getBounds() {
        return delegate.getBounds();
    }

    /**
     * Gives the same result as getBounds, since both ask the delegate's getBounds.
     */
    public LatLngBounds getLatLngBounds() {
        return delegate.getBounds();
    }

}
