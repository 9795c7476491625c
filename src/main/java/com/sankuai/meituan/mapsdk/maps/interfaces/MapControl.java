package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Interface for a map position control: type, center, label, visibility, color, rotation, pitch,
 * scale and level.
 */
public interface MapControl {
    /**
     * 返回地图位置控件的类型
     *
     * @return 类型
     */
    int getType();

    /**
     * 返回这个地图位置控件包含的LatLng坐标的中点。
     *
     * @return 位置控件中点
     */
    LatLng getCenter();

    /**
     * 返回地图位置控件的图标标志。
     *
     * @return 图标标志
     */
    String getLabel();

    /**
     * 返回地图位置控件是否可见。
     *
     * @return true为可见，false为不可见
     */
    boolean isEnabled();

    /**
     * 判断地图位置控件是否包含指定坐标。
     *
     * @param latLng 坐标
     * @return true为包含，false为不包含
     */
    boolean containsPoint(LatLng latLng);

    /**
     * 设置当前地图位置控件类型。
     *
     * @param mode 类型
     */
    void setMode(int mode);

    /**
     * 设置当前地图位置控件的颜色。
     *
     * @param level 颜色
     */
    void setLevel(int level);

    /**
     * 设置当前地图位置控件的中心点。
     *
     * @param latLng 地图位置控件中心点坐标
     */
    void setCenter(LatLng latLng);

    /**
     * 设置地图位置控件是否可见。
     *
     * @param enabled true为可见，false为不可见
     */
    void setEnabled(boolean enabled);

    /**
     * Rotation and pitch are set and read as float, while scale is read and set as double.
     */
    void setRotation(float rotation);
    void setPitch(float tilt);
    float getRotation();
    float getPitch();
    double getScale();

    int getLevel();

    void setScale(double scale);

    /**
     * Clears the state held by this position control.
     */
    void clear();
}
