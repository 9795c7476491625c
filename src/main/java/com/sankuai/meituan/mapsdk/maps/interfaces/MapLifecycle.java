package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.Bundle;

/**
 * 地图生命周期接口，用于接收相关生命周期方法
 * 回调
 */
public interface MapLifecycle {
    /**
     * 调用 MTMapView 的 onCreate 时回调
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * 调用 MTMapView 的 onResume 时回调
     */
    void onResume();

    /**
     * Called when the MTMapView goes through its matching lifecycle step, like the methods
     * documented here.
     */
    void onPause();

    void onStart();

    void onStop();

    /**
     * Called when the MTMapView is destroyed.
     */
    void onDestroy();

    /**
     * 调用 MTMapView 的 onLowMemory 时回调
     */
    void onLowMemory();

    /**
     * 调用 MTMapView 的 onSaveInstanceState 时回调
     */
    void onSaveInstanceState(Bundle outState);

}
