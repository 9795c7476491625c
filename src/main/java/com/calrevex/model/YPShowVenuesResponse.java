/*
 * Gson model for a venue list response: the JSON array under "data" is read into venues, which has
 * a plain getter and setter.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class YPShowVenuesResponse implements Serializable {
    @SerializedName("data")
    private List<YPVenue> venues;//场馆列表数据


    public void setVenues(List<YPVenue> venues) {
        this.venues = venues;
    }

    public List<YPVenue> getVenues() {
        return venues;
    }
}
