/*
 * Callback interface with eight methods, one per inertial-locator event; none has a default body,
 * so an implementer must provide them all.
 */
package com.meituan.mars.android.libmain.megrez;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;

/**
 * Told of the inertial locator's life: start, fixes, state changes, warnings and stop
 * (LocationDispatcher hands each event on to its listeners).
 */
public interface MegrezListener {

    /** The locator was (re)initialised. */
    void onStop();

    /** The SDK stopped for the given reason. */
    void onLog(String log);

    /** Inertial tracking started from this location, heading and screen orientation. */
    void onLocationUpdate(Location location, double bearing, int flag);

    /** Inertial tracking stopped for the given reason. */
    void onError(String error);

    /**
     * Receives the megrez library's InertialLocation model as it is.
     */
    void onInertialLocation(InertialLocation location);

    /** A GPS fix while inertial tracking listens. */
    void onLocation(Location location);

    /** A notice of the native locator. */
    void onWarning(String warning);

    /**
     * Status change reported as an int flag; the meaning of its values is not defined here.
     */
    void onStatus(int flag);
}
