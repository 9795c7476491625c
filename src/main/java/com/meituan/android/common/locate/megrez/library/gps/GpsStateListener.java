/*
 * Callbacks for GPS loss, GPS recovery and each new GPS fix.
 */
package com.meituan.android.common.locate.megrez.library.gps;

import android.location.Location;

public interface GpsStateListener {
    void onGpsRecovered();
    void onGpsLost();
    void onGpsLocation(Location lastGpsLocation);
}
