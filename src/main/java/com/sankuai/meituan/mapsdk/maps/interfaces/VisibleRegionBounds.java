/*
 * Describes the visible map area by its four corner coordinates, and also as a LatLngBounds.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public interface VisibleRegionBounds {
    LatLng getNorthEast();
    LatLng getNorthWest();
    LatLng getSouthWest();
    LatLng getSouthEast();
    LatLngBounds getBounds();
}
