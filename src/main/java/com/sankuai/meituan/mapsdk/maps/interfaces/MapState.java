/*
 * Defines the camera and view state a map exposes: centre, bounds, zoom, scale, rotation, bearing,
 * tilt, pitch, skew, altitude and padding, along with gesture switching, a reset and a readiness
 * check.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.Bundle;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * 地图状态接口，用于设置获取地图经纬度、缩放级别、
 * 俯仰角、偏转角、镜头倾斜度等一些基础属性
 *
 */
public interface MapState {

    /**
     * 获取 Tag
     */
    String getTag();

    /**
     * 设置 中心点的经纬度
     * @param latLng 目标经纬度
     */
    void setCenterTo(LatLng latLng);

    /**
     * 获取中心点的经纬度
     */
    LatLng getCenter();

    /**
     *  设置地图的边界，碰触此边界后地图将停止移动。
     *  @param bounds 经纬度构成的矩形边界
     */
    void setBounds(LatLngBounds bounds);

    double getScaleValue();

    void setGesturesEnabled(boolean enabled);

    void setPadding(float x, float y);

    void restoreState(Bundle bundle);

    float getZoomValue();

    void setZoom(float zoom);

    void setAltitude(float altitude);
    double getAltitude();
    void setBearing(float bearing);
    float getMinZoom();
    LatLngBounds getBounds();
    void setRotationTo(float rotation);
    float getRotationValue();
    void setSkew(float x, float y);
    float getPitch();
    float getTilt();
    void reset();
    boolean isReady();

    /**
     * Packs the state into a Bundle; restoreState reads a Bundle back, making these two the save
     * and restore pair.
     */
    Bundle saveState();
}
