package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 定位标志样式。包括Icon的Bitmap描述，锚点，Icon的精度圈的填充色，描边色，描边宽度。
 */
public class LocationStyle {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nothing assigns this in the constructor, so it stays null until locationIcon is called.
     */
    private BitmapDescriptor locationIcon;
    private float anchorU;
    private float anchorV;
    private int radiusFillColor;
    private int strokeColor;
    private float strokeWidth;

    public LocationStyle() {
        // Robust hot-patch hook: a loaded patch replaces the default initialisation
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d09d1bc75935d9f148de08f910256a5f",
                6917529027641081856L, new Class[0], void.class)) {
            // When a patch is active, none of the defaults below are assigned, so the fields keep
            // Java zero values unless the patch sets them.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "d09d1bc75935d9f148de08f910256a5f", new Class[0], void.class);
        } else {
            // The anchor is a fraction of the icon size, so 0.5, 0.5 centres the icon on the
            // location point.
            anchorU = 0.5f;
            anchorV = 0.5f;
            // Alpha 100 of 255 makes the accuracy-circle fill about 39% opaque blue, so map detail
            // stays visible under it.
            radiusFillColor = Color.argb(100, 0, 0, 180);
            // The stroke is fully opaque and a slightly brighter blue than the fill, so the circle
            // edge stands out.
            strokeColor = Color.argb(255, 0, 0, 220);
            strokeWidth = 1;
        }
    }

    /**
     * 配置定位位置指示的Icon
     *
     * @param locationIcon 定位位置标志的Bitmap描述。
     * @return 定位样式对象
     */
    public LocationStyle locationIcon(BitmapDescriptor locationIcon) {
        // Null is stored as given, with no check.
        this.locationIcon = locationIcon;
        return this;
    }

    /**
     * 配置Icon锚点的位置
     *
     * @param anchorU Icon锚点X方向上的百分比
     * @param anchorV Icon锚点Y方向上的百分比
     * @return 定位样式对象
     */
    public LocationStyle anchor(float anchorU, float anchorV) {
        // Values are stored without range checks, so fractions outside 0 to 1 are kept as passed.
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }

    /**
     * 设置定位精度圈的填充色
     *
     * @param radiusFillColor 定位精度圈的填充色
     * @return 定位样式对象
     */
    public LocationStyle radiusFillColor(int radiusFillColor) {
        this.radiusFillColor = radiusFillColor;
        return this;
    }

    /**
     * 设置定位精度圈的描边色
     *
     * @param strokeColor 定位精度圈的描边色
     * @return 定位样式对象
     */
    public LocationStyle strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * 设置定位精度圈描边线段的宽度
     *
     * @param strokeWidth 定位精度圈描边线段的宽度
     * @return 定位样式对象
     */
    public LocationStyle strokeWidth(float strokeWidth) {
        // The width is stored unvalidated, so zero or negative values are accepted as passed.
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * 返回定位位置标志的图标。当没有配置
     * {@link #locationIcon(BitmapDescriptor)} 的时候，图标可能为null。
     *
     * @return 定位位置标志的Bitmap描述。
     */
    public BitmapDescriptor getLocationIcon() {
        return locationIcon;
    }

    /**
     * 返回定位图标的锚点位置在X方向上的百分比。
     *
     * @return Icon锚点X方向上的百分比
     */
    public float getAnchorU() {
        return anchorU;
    }

    /**
     * 返回定位图标的锚点位置在Y方向上的百分比
     *
     * @return Icon锚点Y方向上的百分比
     */
    public float getAnchorV() {
        return anchorV;
    }

    /**
     * 获取定位精度圈的填充色
     *
     * @return 定位精度圈的填充色，包含透明度
     */
    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    /**
     * 获取定位圈的描边的颜色
     *
     * @return 定位圈的描边的颜色
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * 获取精度圈的描边的宽度
     *
     * @return 精度圈的描边的宽度
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }
}
