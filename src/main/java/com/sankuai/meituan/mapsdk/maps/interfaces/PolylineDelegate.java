/*
 * Defines a line overlay built from a list of LatLng points, with width, colour, dotted style,
 * z-order, visibility and an id.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public interface PolylineDelegate {
    void setPoints(List<LatLng> points);

    List<LatLng> getPoints();

    void setWidth(float width);

    float getWidth();

    void setDottedLine(boolean dottedLine);

    void setZIndex(float zIndex);

    boolean isDottedLine();

    float getZIndexValue();

    void setVisible(boolean visible);

    boolean isVisible();

    void setColor(int color);

    int getColor();

    /**
     * Replaces a single point, chosen by index, instead of setting the whole list again.
     */
    void setPoint(int index, LatLng point);

    /**
     * Takes an int array of colours and an int array of indexes so that parts of the line can
     * carry different colours.
     */
    void setSegmentColors(int[] colors, int[] indexes);

    String getId();

    void clear();
}
