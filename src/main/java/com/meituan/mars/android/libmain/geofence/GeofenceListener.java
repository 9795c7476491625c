/*
 * Single-method callback that receives each geofence status change as an Integer object, so null
 * is a possible argument.
 */
package com.meituan.mars.android.libmain.geofence;

/**
 * Told of each change of the device's place relative to the geofence (inside, outside).
 */
public interface GeofenceListener {

    void onGeofenceChanaged(Integer status);
}
