package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;

/**
 * Screen and earth positions of one map vendor, as Projection hands on to it.
 */
public interface IProjection {
    VisibleRegion getVisibleRegion();
    Point toScreenLocation(LatLng latLng);
    LatLng fromScreenLocation(Point point);
}
