/* Stand-in for the Tencent map SDK (com.tencent.tencentmap; not served by any registry): plain value objects that keep what they are given. */
package com.tencent.tencentmap.mapsdk.maps.model;

public final class HeatDataNode {
    public final LatLng point;
    public final double value;

    public HeatDataNode(LatLng point, double value) {
        this.point = point;
        this.value = value;
    }
}
