/*
 * A SyncData record whose primary key is the movie id as a decimal string. For example, movieId
 * 1234 gives "1234", so two records for one movie share a key.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;

/**
 * Whether the user has marked a movie as seen, keyed by movie id.
 */
@UserRelated
public final class ViewedSyncData implements SyncData {
    public long movieId;
    public boolean isViewed;

    public ViewedSyncData(long movieId, boolean isViewed) {
        this.movieId = movieId;
        this.isViewed = isViewed;
    }

    @Override
    public String getPrimaryKey() {
        return String.valueOf(movieId);
    }
}
