/*
 * Adapts the SettingsFlags calls onto a Baidu map. Most gesture and compass calls go to the Baidu
 * UiSettings taken once in the constructor. Scale control, zoom controls and logo position go
 * through the BaiduMapViewWrapper instead. Two values live only in this object: enabled, which
 * setCompassEnabled writes and isCompassEnabled returns, and zoomPosition, which getLogoMargin
 * returns. The nested LogoPositionHelper converts between int position codes 0–5 and Baidu
 * LogoPosition constants in both directions. Most methods first ask Robust's PatchProxy whether a
 * patch is installed; if so, the patch's result is returned and the body below it is skipped.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.UiSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils;
import com.sankuai.meituan.mapsdk.maps.interfaces.SettingsFlags;

/**
 * 功能说明：
 * 百度地图UI配置模块，实现SettingsFlags接口。
 */
public class UiSettingsAdapter implements SettingsFlags {

    /**
     * Robust hook shared by all instances. It is passed into every PatchProxy.isSupport call of
     * the instance methods to decide whether a patched body replaces the method.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Supplies the BaiduMap and handles the scale control, the zoom controls and the logo
     * position.
     */
    private BaiduMapViewWrapper mapAdapter;
    /**
     * Fetched once at construction, so every gesture and compass call reaches the same Baidu
     * settings object.
     */
    private UiSettings uiSettings;
    /**
     * Used only in the constructor, to obtain uiSettings.
     */
    private BaiduMap baiduMap;

    /**
     * Last value given to setCompassEnabled, starting at true. It is never read back from the map,
     * so isCompassEnabled reports only what passed through this adapter.
     */
    private boolean enabled;
    /**
     * Set to 2 in the constructor and not changed anywhere else in this class. getLogoMargin
     * returns it.
     */
    private int zoomPosition;

    /**
     * 预备说明：
     * 初始化对象的引用，便于后面使用。
     *
     * 输入说明：
     * @param mapAdapter 用于获得百度map Control。
     */
    public UiSettingsAdapter(BaiduMapViewWrapper mapAdapter) {
        // When a patch handles the constructor, the body below is skipped. The fields then stay at
        // Java defaults (false, 0, null) unless the patch sets them.
        if (PatchProxy.isSupport(new Object[]{mapAdapter}, this, redirect, false, "21d03f468b014441d88ea91baf821038", 6917529027641081856L, new Class[]{BaiduMapViewWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mapAdapter}, this, redirect, false, "21d03f468b014441d88ea91baf821038", new Class[]{BaiduMapViewWrapper.class}, Void.TYPE);
            return;
        }
        enabled = true;
        zoomPosition = 2;
        this.mapAdapter = mapAdapter;
        // Order matters: the map must come from the wrapper before its UiSettings can be read. If
        // getMap returns null, the next line throws NullPointerException.
        baiduMap = mapAdapter.getMap();
        uiSettings = baiduMap.getUiSettings();
    }

    /**
     * @see SettingsFlags#isCompassEnabled()
     */
    @Override
    public boolean isCompassEnabled() {
        // Returns the cached flag without querying the map. It is true until
        // setCompassEnabled(false) runs its unpatched body.
        return enabled;
    }

    /**
     * @see SettingsFlags#setCompassEnabled(boolean)
     */
    @Override
    public void setCompassEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "fd3117bf357686abf0c07152ad7f1bf5", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "fd3117bf357686abf0c07152ad7f1bf5", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Shows or hides the scale control through the wrapper, then records the value so that
            // isCompassEnabled can report it.
            mapAdapter.showScaleControl(enabled);
            this.enabled = enabled;
        }
    }

    /**
     * @see SettingsFlags#setLogoEnabled(boolean)
     */
    @Override
    public void setLogoEnabled(boolean enabled) {
    }

    /**
     * @see SettingsFlags#getLogoPosition()
     */
    @Override
    public int getLogoPosition() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "bede996b4e792790e2fcc68434947171", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "bede996b4e792790e2fcc68434947171", new Class[0], Integer.TYPE)).intValue();
        }
        // Reads the Baidu position from the wrapper and converts it to an int code. For example,
        // logoPostionRightBottom becomes 2, while an unrecognised position is logged and becomes
        // 0.
        return LogoPositionHelper.toMeituanLogoPosition(mapAdapter.getLogoPosition());
    }

    /**
     * @see SettingsFlags#setMapType(int)
     */
    @Override
    public void setMapType(int logoPosition) {
        if (PatchProxy.isSupport(new Object[]{new Integer(logoPosition)}, this, redirect, false, "1ba6fea1d0a7307b93509dca844d0153", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(logoPosition)}, this, redirect, false, "1ba6fea1d0a7307b93509dca844d0153", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The int argument is treated as a logo position code. For example, 4 maps to
            // logoPostionCenterTop, and any value outside 0–5 falls back to logoPostionleftBottom
            // with an error log.
            LogoPosition baiduLogoPosition = LogoPositionHelper.fromMeituanLogoPosition(logoPosition);
            mapAdapter.setLogoPosition(baiduLogoPosition);
        }
    }

    /**
     * @see SettingsFlags#isZoomGesturesEnabled()
     */
    @Override
    public boolean isZoomGesturesEnabled() {
        // Constant false, independent of every setter and of the Baidu settings.
        return false;
    }

    /**
     * @see SettingsFlags#setZoomGesturesEnabled(boolean)
     */
    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "9135735f4eda2249ca066ba57eac4d18", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "9135735f4eda2249ca066ba57eac4d18", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Writes the Baidu compass flag of uiSettings. isAllGesturesEnabled reads the same
            // flag back.
            uiSettings.setCompassEnabled(enabled);
        }
    }

    /**
     * @see SettingsFlags#isScrollGesturesEnabled()
     */
    @Override
    public boolean isScrollGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "eac0830b2573fb022baede5a489bd1bb", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "eac0830b2573fb022baede5a489bd1bb", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Short-circuit AND over four getters, true only when the Baidu zoom, rotate, overlooking
        // and scroll flags are all on. Evaluation stops at the first false, so later getters, and
        // any patches on them, are not called.
        return isRotateGesturesEnabled() && isIndoorEnabled() && isMyLocationEnabled() && isTiltGesturesEnabled();
    }

    /**
     * @see SettingsFlags#setScrollGesturesEnabled(boolean)
     */
    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "ae0d929064675b73285484e12d23fe5d", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "ae0d929064675b73285484e12d23fe5d", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Shows or hides the wrapper's zoom controls. The getter above reads gesture flags
            // instead, so it does not report this value.
            mapAdapter.showZoomControls(enabled);
        }
    }

    /**
     * @see SettingsFlags#isRotateGesturesEnabled()
     */
    @Override
    public boolean isRotateGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "3db6086e5a6e7059f3a46febcfd6412c", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "3db6086e5a6e7059f3a46febcfd6412c", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Reads the Baidu zoom-gesture flag, which setScaleControlsEnabled writes.
        return uiSettings.isZoomGesturesEnabled();
    }

    /**
     * @see SettingsFlags#setRotateGesturesEnabled(boolean)
     */
    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "9242ec91baa6c74723a41d3c0cfac210", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "9242ec91baa6c74723a41d3c0cfac210", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Writes the Baidu scroll-gesture flag. isTiltGesturesEnabled reads it back.
            uiSettings.setScrollGesturesEnabled(enabled);
        }
    }

    /**
     * @see SettingsFlags#isTiltGesturesEnabled()
     */
    @Override
    public boolean isTiltGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "96204d7e60f8e145dc8675a572fad815", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "96204d7e60f8e145dc8675a572fad815", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Reads the Baidu scroll-gesture flag written by setRotateGesturesEnabled; it is also one
        // of the four flags that isScrollGesturesEnabled requires.
        return uiSettings.isScrollGesturesEnabled();
    }

    /**
     * @see SettingsFlags#setTiltGesturesEnabled(boolean)
     */
    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "431d74718237f1b42ec45f158b1b5507", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "431d74718237f1b42ec45f158b1b5507", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Passes the flag to Baidu's single all-gestures switch in one call.
            uiSettings.setAllGesturesEnabled(enabled);
        }
    }

    /**
     * @see SettingsFlags#isAllGesturesEnabled()
     */
    @Override
    public boolean isAllGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "b0de1eb2ea1ef07b33e7f791b7da5e22", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "b0de1eb2ea1ef07b33e7f791b7da5e22", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Reads the Baidu compass flag, which setZoomGesturesEnabled writes.
        return uiSettings.isCompassEnabled();
    }

    /**
     * @see SettingsFlags#setLogoPosition(int)
     */
    @Override
    public void setLogoPosition(int logoPosition) {
        if (PatchProxy.isSupport(new Object[]{new Integer(logoPosition)}, this, redirect, false, "df3200957e3ec7cc51ca81a688396ba9", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(logoPosition)}, this, redirect, false, "df3200957e3ec7cc51ca81a688396ba9", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The position argument is ignored and only a not-supported warning is logged.
        // getLogoPosition therefore keeps returning whatever the wrapper holds.
        LogUtils.warn("百度地图暂不支持setZoomPosition()方法。");
    }

    /**
     * @see SettingsFlags#getLogoMargin()
     */
    @Override
    public int getLogoMargin() {
        // Returns the zoomPosition value set in the constructor (2), with no call to the map.
        return zoomPosition;
    }

    /**
     * @see SettingsFlags#setScaleControlsEnabled(boolean)
     */
    @Override
    public void setScaleControlsEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "3d90608fe3dd035092971661265ad5b5", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "3d90608fe3dd035092971661265ad5b5", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Writes the Baidu zoom-gesture flag. isRotateGesturesEnabled reads it back.
            uiSettings.setZoomGesturesEnabled(enabled);
        }
    }

    /**
     * @see SettingsFlags#setIndoorEnabled(boolean)
     */
    @Override
    public void setIndoorEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "f4ae037050433d24ac2622e219dd34d5", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "f4ae037050433d24ac2622e219dd34d5", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Writes the Baidu rotate-gesture flag. isIndoorEnabled reads it back.
            uiSettings.setRotateGesturesEnabled(enabled);
        }
    }

    /**
     * @see SettingsFlags#isIndoorEnabled()
     */
    @Override
    public boolean isIndoorEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "88bd3bac6e00568a9d902b512a9fcd32", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "88bd3bac6e00568a9d902b512a9fcd32", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Reads the Baidu rotate-gesture flag, one of the four flags isScrollGesturesEnabled
        // combines.
        return uiSettings.isRotateGesturesEnabled();
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "2dde1b6ac06d246a8f15ffe394a20ac5", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, "2dde1b6ac06d246a8f15ffe394a20ac5", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Toggles Baidu overlooking gestures, the flag that isMyLocationEnabled reads back.
            uiSettings.setOverlookingGesturesEnabled(enabled);
        }
    }

    @Override
    public boolean isMyLocationEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "b9b5dcbdf616cda7e9145c830dde62d1", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "b9b5dcbdf616cda7e9145c830dde62d1", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Reads the Baidu overlooking flag, one of the four flags isScrollGesturesEnabled
        // combines.
        return uiSettings.isOverlookingGesturesEnabled();
    }

    /**
     * Logo位置辅助类，将美团地图的常量对象与百度地图常量对象进行转换。
     */
    public static class LogoPositionHelper {

        /**
         * Separate Robust hook for the static helpers. Their isSupport calls pass null as the
         * target and true for a static method.
         */
        public static ChangeQuickRedirect redirect;

        /**
         * Result of fromMeituanLogoPosition for any code it does not recognise.
         */
        private static final LogoPosition defaultLogoPosition = LogoPosition.logoPostionleftBottom;

        /**
         * 功能说明：
         * 百度地图的常量对象转美团地图的常量值对象。
         * @param logoPosition 百度地图的常量对象
         * @return 美团地图的常量值对象
         */
        public static int toMeituanLogoPosition(LogoPosition logoPosition) {
            if (PatchProxy.isSupport(new Object[]{logoPosition}, null, redirect, true, "d9c851f2958427f831560a9640a817b1", 4611686018427387904L, new Class[]{LogoPosition.class}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{logoPosition}, null, redirect, true, "d9c851f2958427f831560a9640a817b1", new Class[]{LogoPosition.class}, Integer.TYPE)).intValue();
            }
            // Chained equals tests map the six Baidu constants to codes: leftBottom 0,
            // centerBottom 1, rightBottom 2, leftTop 3, centerTop 4, rightTop 5. The value -1
            // means none matched. A null argument throws NullPointerException on the first equals.
            int mtLogoPos = logoPosition.equals(LogoPosition.logoPostionleftTop) ? 3 : logoPosition
                    .equals(LogoPosition.logoPostionRightTop) ? 5 : logoPosition
                    .equals(LogoPosition.logoPostionCenterTop) ? 4 : logoPosition
                    .equals(LogoPosition.logoPostionleftBottom) ? 0 : logoPosition
                    .equals(LogoPosition.logoPostionRightBottom) ? 2 : logoPosition
                    .equals(LogoPosition.logoPostionCenterBottom) ? 1 : -1;
            // Unmatched positions are logged and reported as 0, the same code as left-bottom, so
            // callers cannot tell them apart.
            if (mtLogoPos == -1) {
                LogUtils.error("BaiduUiSettings BaiduLogoPositionHelper.toMeituanLogoPosition() error: 百度地图返回未知LogoPosition:" + logoPosition);
                return 0;
            } else {
                return mtLogoPos;
            }
        }

        /**
         * 功能说明：
         * 美团地图的常量值对象转百度地图的常量对象。
         * @param logoPosition 美团地图的常量对象
         * @return 百度地图的常量对象
         */
        public static LogoPosition fromMeituanLogoPosition(int logoPosition) {
            if (PatchProxy.isSupport(new Object[]{new Integer(logoPosition)}, null, redirect, true, "772d3ad6efa6eb5f9d3e871350ddc641", 4611686018427387904L, new Class[]{Integer.TYPE}, LogoPosition.class)) {
                return (LogoPosition) PatchProxy.accessDispatch(new Object[]{new Integer(logoPosition)}, null, redirect, true, "772d3ad6efa6eb5f9d3e871350ddc641", new Class[]{Integer.TYPE}, LogoPosition.class);
            }
            LogoPosition baiduLogoPos;
            // Inverse of toMeituanLogoPosition for codes 0–5, so a round trip keeps the code. For
            // example, 5 gives logoPostionRightTop, which converts back to 5.
            switch (logoPosition) {
                case 3:
                    baiduLogoPos = LogoPosition.logoPostionleftTop;
                    break;
                case 5:
                    baiduLogoPos = LogoPosition.logoPostionRightTop;
                    break;
                case 4:
                    baiduLogoPos = LogoPosition.logoPostionCenterTop;
                    break;
                case 0:
                    baiduLogoPos = LogoPosition.logoPostionleftBottom;
                    break;
                case 2:
                    baiduLogoPos = LogoPosition.logoPostionRightBottom;
                    break;
                case 1:
                    baiduLogoPos = LogoPosition.logoPostionCenterBottom;
                    break;
                // Any other int, including negatives, becomes the default left-bottom position and
                // is logged rather than thrown.
                default:
                    baiduLogoPos = defaultLogoPosition;
                    LogUtils.error("BaiduUiSettings BaiduLogoPositionHelper.fromMeituanLogoPosition() error: 错误的位置参数：" + logoPosition);
                    break;
            }
            return baiduLogoPos;
        }

    }
}
