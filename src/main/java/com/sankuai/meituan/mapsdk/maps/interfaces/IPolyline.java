/*
 * Declares the operations a vendor line offers: its points, width, colour, geodesic flag, z-index
 * and visibility, plus per-segment colours and changes to a single point.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * A line of one map vendor, as Polyline hands on to it.
 */
public interface IPolyline {
    /**
     * Two arrays side by side: segmentColors gives the colours and segmentPositions the positions
     * they apply to.
     */
    void setSegmentColors(int[] segmentColors, int[] segmentPositions);
    /**
     * Replaces the point at the given index of the line.
     */
    void setPoint(int index, LatLng latLng);
    void clear();
    String getId();
    List<LatLng> getPoints();
    void setPoints(List<LatLng> points);
    boolean isGeodesic();
    void setGeodesic(boolean isGeodesic);
    float getWidth();
    void setWidth(float width);
    int getColor();
    void setColor(int color);
    float getZIndexValue();
    void setZIndex(float zIndex);
    boolean isVisible();
    void setVisible(boolean visible);
}
