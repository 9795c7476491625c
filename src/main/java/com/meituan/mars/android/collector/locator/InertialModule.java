/*
 * Contract for the collector's dead-reckoning source. The listener given to setListener receives
 * its locations, isAvailable reports whether it can run, and stop takes a source label.
 */
package com.meituan.mars.android.collector.locator;

import android.location.Location;

/**
 * Dead reckoning from the motion sensors: started from a known location, it reports the
 * locations it works out to its listener until stopped.
 */
public interface InertialModule {

    boolean start(Location location);

    void stop(String source);

    void setListener(InertialModuleListener listener);

    boolean isAvailable();

    interface InertialModuleListener {
        void onLocation(Location location);
    }
}
