/*
 * Receives map touch gestures as screen x/y coordinates, one callback per gesture kind, each
 * returning a boolean result; reset takes no coordinates.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface GestureListener {
    boolean onDown(float x, float y);

    boolean onUp(float x, float y);
    boolean onScroll(float x, float y);

    boolean onFling(float x, float y);

    boolean onLongPress(float x, float y);

    /**
     * 重置
     */
    void reset();

    boolean onDoubleTap(float x, float y);

    boolean onSingleTapConfirmed(float x, float y);
}
