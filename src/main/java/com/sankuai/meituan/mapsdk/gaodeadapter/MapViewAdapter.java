/*
 * Forwards host lifecycle callbacks to a wrapped Amap MapView and exposes that map's UI settings
 * and map type through the SDK's UiMapLifecycle interface. Most calls go straight to the view or
 * to its map, and getUiSettings builds its wrapper once and reuses it.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.os.Bundle;

import com.amap.api.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.UiMapLifecycle;

public class MapViewAdapter implements UiMapLifecycle {

    /**
     * Cached wrapper filled by getUiSettings; null until its first call.
     */
    private UiSettings uiSettings;
    private MapView mapView; /* 高德地图MapView */

    public MapViewAdapter(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public UiSettings getUiSettings() {
        // Built on the first call and kept, so every later call returns the same UiSettings, which
        // wraps the Amap UI settings fetched at that moment through UiSettingsAdapter.
        if(uiSettings == null) {
            uiSettings = new UiSettings(new UiSettingsAdapter(mapView.getMap().getUiSettings()));
        }
        return uiSettings;
    }

    @Override
    public void setMapType(int mapType) {
        mapView.getMap().setMapType(mapType);
    }
}
