package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * 地图镜头工厂接口，以下接口方法用于构建地图镜头更新类
 *
 */
public interface ICameraUpdateFactory {
    /**
     * 返回一个cameraPosition更新，以指定的一个cameraPosition更新镜头
     * @param cameraPosition 目标镜头位置
     * @return 地图更新类，用于更改地图
     */
    CameraUpdate newCameraPosition(CameraPosition cameraPosition);

    /**
     * 返回一个新的坐标更新，以指定的一个LatLng目标点更新镜头
     * @param latLng 目标指定的经纬度
     * @return 地图更新类，用于更改地图
     */
    CameraUpdate newLatLng(LatLng latLng);

    /**
     * 给定地图视图的屏幕宽度/高度（以像素为单位），返回新的镜头更新类，该类包含指定的LatLngBounds。
     * @param bounds 目标经纬度边界
     * @param width 地图视图宽度，单位为像素
     * @param height  地图视图高度，单位为像素
     * @param padding 空白处距离边界的像素间距
     * @return 地图更新类，用于更改地图
     */
    CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height,
                                 int padding);

    /**
     * 创建边界和填充的更新。
     * @param bounds 目标经纬度边界
     * @param padding 空白处距离边界的像素间距
     * @return 地图更新类，用于更改地图
     */
    CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding);

    /**
     * 创建空白处距离边界的像素间距边界更新。
     * @param bounds 目标经纬度边界
     * @param paddingLeft 左边界的像素间距
     * @param paddingTop 上边界的像素间距
     * @param paddingRight 右边界的像素间距
     * @param paddingBottom 下边界的像素间距
     * @return 地图更新类，用于更改地图
     */
    CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft,
                                     int paddingRight, int paddingTop, int paddingBottom);

    /**
     * 返回一个以给定经纬度为目标、缩放级别更改为给定值的更新。
     * @param latLng 目标经纬度
     * @param zoom 目标zoom值
     * @return 地图更新类，用于更改地图
     */
    CameraUpdate newLatLngZoom(LatLng latLng, float zoom);

    /**
     * 返回镜头向坐标系移动后的镜头，单位为像素。
     * @param xPixel 向右移动的 X 轴方向的偏移
     * @param yPixel 向下移动的 Y 轴方向的偏移
     * @return 地图更新类，用于更改地图
     */
    CameraUpdate scrollBy(float xPixel, float yPixel);

    /**
     * 返回一个更新，该更新的缩放级别相应地更改为给定值。
     * @param zoom 指定的缩放级别
     * @return 地图更新类，用于更改地图
     */
    CameraUpdate zoomTo(float zoom);

    /**
     * 返回一个放大地图的更新。
     * @return 地图更新类，用于更改地图
     */
    CameraUpdate zoomIn();

    /**
     * 返回一个以给定锚点缩放、缩放级别按给定值改变的更新。
     * @param amount 缩放级别变化值
     * @param focus 地图视图的锚点
     * @return 地图更新类，用于更改地图
     */
    CameraUpdate zoomBy(float amount, Point focus);

    /**
     * 返回一个更新，该更新的缩放级别按给定值改变，可以是正数，也可以是负数。
     * @param amount 缩放级别变化值
     * @return 地图更新类，用于更改地图
     */
    CameraUpdate zoomBy(float amount);

    /**
     * 返回一个缩小地图的更新。
     * @return 地图更新类，用于更改地图
     */
    CameraUpdate zoomOut();
}
