/*
 * Declares the operations a vendor polygon offers: its outline points, stroke and fill, drawing
 * order, visibility, removal, and a test of whether a point lies inside it.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * A polygon of one map vendor, as Polygon hands on to it.
 */
public interface IPolygon {
    void remove();
    String getId();
    List<LatLng> getPoints();
    void setPoints(List<LatLng> points);
    float getStrokeWidth();
    void setStrokeWidth(float width);
    int getStrokeColor();
    void setStrokeColor(int color);
    int getFillColor();
    void setFillColor(int color);
    float getZIndex();
    void setZIndex(float zIndex);
    boolean isVisible();
    void setVisible(boolean visible);
    /**
     * Tests the given point against this polygon; the vendor's code decides how.
     */
    boolean contains(LatLng latLng);
}
