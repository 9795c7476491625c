/*
 * Declares an engine that can be started and stopped, reports availability, and pushes Location
 * fixes to one listener.
 */
package com.meituan.mars.android.collector.locator;

import android.location.Location;

public interface InertialEngine {
    void setListener(EngineListener listener);

    void start();

    void stop();

    boolean isAvailable();

    /**
     * 专为InertialEngine准备的监听器
     */
    interface EngineListener {
        void onLocation(Location location);
    }
}
