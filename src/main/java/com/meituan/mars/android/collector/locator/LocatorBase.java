/*
 * Base class for location sources: subclasses implement the availability check, start and stop,
 * and call notifyLocation to pass each result on.
 */
package com.meituan.mars.android.collector.locator;

import android.location.Location;
import android.location.LocationListener;

/**
 * A source of locations of the collector: started and stopped by its host, it hands each
 * location it finds to the host's listener.
 */
public abstract class LocatorBase {

    private volatile LocationListener locationListener;

    public abstract boolean isAvailable();

    /** Starts finding locations; returns the locator's kind. */
    public abstract int start();

    public abstract void stop();

    public void setLocationListener(LocationListener listener) {
        this.locationListener = listener;
    }

    protected void notifyLocation(Location location) {
        // Reads the volatile field once, so a concurrent setLocationListener(null) cannot clear it
        // between the check and the call. Null locations are dropped.
        LocationListener listener = locationListener;
        if (listener != null && location != null) {
            listener.onLocationChanged(location);
        }
    }
}
