/*
 * Lets the app supply positions itself: the map calls activate with a callback, the source pushes
 * each Location to it, and deactivate ends the pushes.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.location.Location;

/**
 * Where the map gets the user's position from: activated with a listener to tell positions to,
 * deactivated when the map no longer shows it.
 */
public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
