package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

/**
 * 点标记图层接口
 */
public interface MarkerDelegate {
    /**
     * 移除 Marker
     */
    void remove();

    /**
     * 执行 Marker 动画
     */
    void startAnimation(Animation animation);

    /**
     * 设置 Marker 图标
     */
    void setIcon(BitmapDescriptor icon);

    /**
     * 设置 Marker 经纬度
     */
    void setPosition(LatLng position);

    /**
     * 设置 Marker tag
     */
    void setTag(Object tag);

    /**
     * 设置 Marker 标题
     */
    void setTitle(String title);

    /**
     * 设置 Marker 可见
     */
    void setVisible(boolean visible);

    /**
     * 设置 Marker 透明度
     */
    void setAlpha(float alpha);

    /**
     * 设置 Marker 锚点
     */
    void setAnchor(float anchorX, float anchorY);

    /**
     * Sets the drawing order of the marker; getZIndex returns this value.
     */
    void setZIndex(float zIndex);

    /**
     * 设置 Marker 大小
     */
    void setSize(int width, int height);

    /**
     * Returns the object stored by setTag.
     */
    Object getTagValue();

    /**
     * 设置 Marker 摘要
     */
    void setSnippet(String snippet);

    /**
     * 设置 Marker 是否可拖拽
     */
    void setDraggable(boolean draggable);

    String getTitle();

    /**
     * 设置 Marker 是否平贴地图
     */
    void setFlat(boolean flat);

    LatLng getPosition();

    void setClickable(boolean clickable);

    String getSnippet();

    /**
     * Returns the marker id as a String.
     */
    String getId();

    /**
     * Both isInfoWindowVisible and isInfoWindowShown report on the info window. Keep them
     * consistent when implementing.
     */
    boolean isInfoWindowVisible();

    /**
     * 显示 Marker 气泡信息
     */
    void showInfoWindow();

    /**
     * 隐藏 Marker 气泡信息
     */
    void hideInfoWindow();

    boolean isInfoWindowShown();

    /**
     * 判断 Marker 是否可拖拽
     */
    boolean isDraggable();

    /**
     * 停止 Marker 动画
     */
    void stopAnimation();

    float getZIndex();

    boolean isFlat();

    /**
     * Returns the marker data as an untyped Object.
     */
    Object getData();

    /**
     * Destroys the marker; remove is declared separately.
     */
    void destroy();

    boolean isVisible();
    void removeMarker();
    void setRotateAngle(float rotate);
    void setPositionByPixels(int x, int y);
    void setInfoWindowEnabled(boolean enabled);
    boolean isInfoWindowEnabled();
}
