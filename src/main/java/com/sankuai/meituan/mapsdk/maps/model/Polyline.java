/*
 * Wraps an IPolyline delegate and forwards each call, so points, width, colour, segment colours,
 * geodesic mode, z-index and visibility are all handled by the delegate. Only the final delegate
 * reference is held.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.IPolyline;
import java.util.List;

/**
 * A line on the map; its vendor's line does the work.
 */
public class Polyline {
    private final IPolyline delegate;

    public Polyline(IPolyline delegate) {
        this.delegate = delegate;
    }

    public IPolyline getDelegate() {
        return delegate;
    }

    /**
     * Both arrays go to the delegate as given; this class does not compare their lengths.
     */
    public void setSegmentColors(int[] segmentColors, int[] segmentPositions) {
        delegate.setSegmentColors(segmentColors, segmentPositions);
    }

    /**
     * The index is passed through unchecked, so range handling is left to the delegate.
     */
    public void setPoint(int index, LatLng latLng) {
        delegate.setPoint(index, latLng);
    }

    public void clear() {
        delegate.clear();
    }

    public String getId() {
        return delegate.getId();
    }

    public List<LatLng> getPoints() {
        return delegate.getPoints();
    }

    public void setPoints(List<LatLng> points) {
        delegate.setPoints(points);
    }

    public boolean isGeodesic() {
        return delegate.isGeodesic();
    }

    public void setGeodesic(boolean isGeodesic) {
        delegate.setGeodesic(isGeodesic);
    }

    public float getWidth() {
        return delegate.getWidth();
    }

    public void setWidth(float width) {
        delegate.setWidth(width);
    }

    public int getColor() {
        return delegate.getColor();
    }

    public void setColor(int color) {
        delegate.setColor(color);
    }

    /**
     * Named getZIndexValue while the setter is setZIndex; both reach the delegate.
     */
    public float getZIndexValue() {
        return delegate.getZIndexValue();
    }

    public void setZIndex(float zIndex) {
        delegate.setZIndex(zIndex);
    }

    public boolean isVisible() {
        return delegate.isVisible();
    }

    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    /**
     * Calls the delegate's clear, the same call clear() above makes, so remove and clear act
     * alike.
     */
    public void remove() {
        delegate.clear();
    }

}
