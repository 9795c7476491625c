/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
