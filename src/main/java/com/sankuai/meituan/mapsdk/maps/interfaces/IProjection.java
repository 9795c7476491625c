package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;

/**
 * Screen and earth positions of one map vendor, as Projection hands on to it.
 * 投影接口，用于经纬度与屏幕像素坐标之间的转换
 */
public interface IProjection {
    /**
     * 获取区域可见的边界
     */
    VisibleRegion getVisibleRegion();
    /**
     * 将经纬度转化为当前地图画布像素点。
     * @param latLng 经纬度坐标
     * @return 经纬度转化的像素点
     */
    Point toScreenLocation(LatLng latLng);
    /**
     * 将当前窗口像素点转化为经纬度。
     * @param point 窗口像素点
     * @return 窗口像素点对应的经纬度
     */
    LatLng fromScreenLocation(Point point);
}
