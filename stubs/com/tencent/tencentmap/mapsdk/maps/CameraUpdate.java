/* Stand-in for the Tencent map SDK (com.tencent.tencentmap; not served by any registry): plain value objects that keep what they are given. */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public final class CameraUpdate {
    public final CameraPosition position;

    public CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
