/*
 * Serializable latitude and longitude pair, stored in public fields by the only constructor.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieLocationBrief implements Serializable {

    public double lat;
    public double lng;

    /**
     * No no-argument constructor is declared, so callers that use new must pass both coordinates.
     */
    public MovieLocationBrief(double latitude, double longitude) {
        this.lat = latitude;
        this.lng = longitude;
    }
}
