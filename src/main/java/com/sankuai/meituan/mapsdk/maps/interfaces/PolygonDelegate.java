/*
 * Defines a filled polygon overlay: its LatLng vertex list, stroke width and colour, fill colour,
 * z-order and visibility, plus a containsPoint test and an id.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public interface PolygonDelegate {
    void setPoints(List<LatLng> points);

    List<LatLng> getPoints();

    void setWidth(float width);

    float getWidth();

    void setStrokeColor(int color);

    void setFillColor(int color);

    int getStrokeColor();

    int getFillColor();

    void setZIndex(float zIndex);

    float getZIndex();

    void setVisible(boolean visible);

    boolean isVisible();

    boolean containsPoint(LatLng latLng);

    String getId();

    void clear();

}
