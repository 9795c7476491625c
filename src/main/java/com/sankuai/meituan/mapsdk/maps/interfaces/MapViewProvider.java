/*
 * Supplies a map's Android View, built from a Context with optional XML attributes and default
 * style, along with its MTMap, lifecycle wrapper and map type code.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.MTMap;

public interface MapViewProvider {
    View getInnerMapView(Context context);
    MTMap getMap();
    UiMapLifecycle getMapView();
    View getInnerMapView(Context context, AttributeSet attributeSet);
    View getInnerMapView(Context context, AttributeSet attributeSet, int defStype);
    int getMapType();
}
