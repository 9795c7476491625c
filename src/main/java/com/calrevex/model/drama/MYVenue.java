/*
 * Serializable venue record with getters only, except postUrl. postUrl is the one field that can
 * change after the record is filled.
 */
package com.calrevex.model.drama;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A show venue that the user follows.
 */
@Keep
public class MYVenue implements Serializable {

    private long shopId;
    private String shopName;
    private String address;
    /** Poster url; the server may leave out the scheme. */
    private String postUrl;
    /**
     * Coordinates are stored as strings, so callers must parse them before any numeric use.
     */
    private String lat;
    private String lng;

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAddress() {
        return address;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
