/*
 * Holds on/off switches for map UI features: each gesture kind (rotate, tilt, scroll, zoom), the
 * compass, logo, scale controls, indoor display and my-location display, along with logo position
 * and margin and the map type code.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface SettingsFlags {
    void setRotateGesturesEnabled(boolean rotateGesturesEnabled);
    void setLogoPosition(int logoPosition);
    void setCompassEnabled(boolean compassEnabled);
    boolean isZoomGesturesEnabled();
    boolean isMyLocationEnabled();
    boolean isIndoorEnabled();
    boolean isScrollGesturesEnabled();
    void setLogoEnabled(boolean enabled);
    boolean isTiltGesturesEnabled();
    void setScaleControlsEnabled(boolean enabled);
    boolean isCompassEnabled();
    int getLogoMargin();
    int getLogoPosition();
    boolean isRotateGesturesEnabled();
    void setTiltGesturesEnabled(boolean tiltGesturesEnabled);
    void setScrollGesturesEnabled(boolean scrollGesturesEnabled);
    void setIndoorEnabled(boolean indoorEnabled);
    void setMyLocationEnabled(boolean locationEnabled);
    void setZoomGesturesEnabled(boolean zoomGesturesEnabled);
    /**
     * Answers with one flag for all gestures together, next to the per-gesture getters above.
     */
    boolean isAllGesturesEnabled();

    void setMapType(int type);
}
