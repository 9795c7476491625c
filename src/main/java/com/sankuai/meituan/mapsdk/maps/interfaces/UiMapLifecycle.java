/*
 * Adds access to UiSettings and a map type setter on top of the plain map lifecycle callbacks.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.UiSettings;

public interface UiMapLifecycle extends MapLifecycle {
    /**
     * 获取地图UI控制接口
     */
    UiSettings getUiSettings();

    /**
     * 设置地图类型
     *
     * @param mapType 地图类型
     */
    void setMapType(int mapType);
}
