/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A change of the camera, applied by the map that moves or animates to it. */
public class CameraUpdate {
    interface Change {
        CameraPosition apply(AMap map, CameraPosition from);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
