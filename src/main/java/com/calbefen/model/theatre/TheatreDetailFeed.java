/*
 * Caches the parsed TheatreDetail from getData on first access. A null result is not cached, so
 * the next call asks getData again.
 */
package com.calbefen.model.theatre;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class TheatreDetailFeed extends Result<TheatreDetail> implements Serializable {
    private TheatreDetail theatreDetail;

    public TheatreDetail getTheatreDetail() {
        if (theatreDetail == null) {
            theatreDetail = getData();
        }
        return theatreDetail;
    }
}
