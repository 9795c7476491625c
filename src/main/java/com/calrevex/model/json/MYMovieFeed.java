/*
 * Holds the two movie lists side by side. Either getter returns null, not an empty list, if its
 * list was never filled, so callers check before iterating.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The payload of the movie lists: the movies on show and those coming.
 */
@Keep
public class MYMovieFeed implements Serializable {

    private List<MYMovie> hot;
    private List<MYMovie> coming;

    public List<MYMovie> getHot() {
        return hot;
    }

    public List<MYMovie> getComing() {
        return coming;
    }
}
