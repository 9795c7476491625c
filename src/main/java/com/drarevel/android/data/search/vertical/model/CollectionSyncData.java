/*
 * Records whether a movie is collected, as SyncData keyed by the movie id. getPrimaryKey gives the
 * id as decimal text, so movie 42 becomes "42", and equal ids share a key.
 */
package com.drarevel.android.data.search.vertical.model;

import android.support.annotation.Keep;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;

import java.io.Serializable;

@UserRelated
@Keep
public class CollectionSyncData implements SyncData,Serializable {

    private boolean isCollection;
    private long movieId;

    public CollectionSyncData(long movieId,boolean isCollection) {
        this.movieId = movieId;
        this.isCollection = isCollection;
    }

    @Override
    public String getPrimaryKey() {
        return ""+movieId;
    }

    public long getMovieId() {
        return movieId;
    }

    public boolean isCollection() {
        return isCollection;
    }
}
