/* Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry): a plain map that keeps its state and draws no tiles. */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/** The stand-in has no datum tables: a converted point is the point itself. */
public class CoordinateConverter {
    public enum CoordType {
        GPS, COMMON, BD09LL, BD09MC
    }

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    /**
     * The from type is never read, so no shift into Baidu's BD09LL coordinates is made, as Baidu's
     * converter would make for GPS or COMMON points.
     */
    public LatLng convert() {
        return coord == null ? null : new LatLng(coord.latitude, coord.longitude);
    }
}
