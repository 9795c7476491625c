/*
 * Callback contract for location updates, receiving each new MtLocation or an error MtLocation,
 * plus minimum interval and distance constants.
 */
package com.meituan.mars.android.libmain.defination;

import com.meituan.mars.android.libmain.MtLocation;

/**
 * 定位点变化监听器
 */
public interface ILocationChangeListener {

    /**
     * 定位最小时间间隔
     */
    public static final long MIN_INTERVAL = 1000L;


    /**
     * 定位最小距离
     */
    public static final int MIN_DISTANCE = 0;


    void onLocationChanged(MtLocation location);

    void onError(MtLocation location);
}
