/*
 * Carries a user's watching flag for one movie as a SyncData record keyed by the movie id. The
 * constructor sets both fields and getPrimaryKey turns the id into its decimal string, so two
 * records for the same movie share one key.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public final class WatchSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public boolean isWatching;

    public WatchSyncData(long movieId, boolean isWatching) {
        // When PatchProxy takes over the constructor, the fields are not assigned here and keep
        // their defaults of 0 and false.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Byte((byte) (isWatching ? 1 : 0))}, this, changeQuickRedirect, false, "a0bd986f7d72d8809e63b045bc0bbd03", 6917529027641081856L, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Byte((byte) (isWatching ? 1 : 0))}, this, changeQuickRedirect, false, "a0bd986f7d72d8809e63b045bc0bbd03", new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            this.movieId = movieId;
            this.isWatching = isWatching;
        }
    }

    @Override
    public String getPrimaryKey() {
        // For example, movieId 42 gives the key "42"; a negative id keeps its minus sign in the
        // key.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "766da562208119bf9c636c1284bf0eef", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "766da562208119bf9c636c1284bf0eef", new Class[0], String.class) : movieId + "";
    }
}
