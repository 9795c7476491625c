/*
 * Holds one wish-list change as sync data: a movie id and whether the movie is now wished.
 * getPrimaryKey returns the movie id as a decimal string, so movie 99 gives "99", and adding and
 * removing the same movie share one key. The constructor and getPrimaryKey each check PatchProxy
 * first and run patched code instead when one is present.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public final class WishSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public boolean isWish;

    public WishSyncData(long movieId, boolean isWish) {
        // The flag is passed as Byte 1 or 0. On a patched call the return skips the assignments,
        // so movieId and isWish stay 0 and false unless the patch sets them.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Byte(isWish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "36d906426f803051f7bbda348132bca5", 6917529027641081856L, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Byte(isWish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "36d906426f803051f7bbda348132bca5", new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.movieId = movieId;
        this.isWish = isWish;
    }

    @Override // com.drarevel.android.data.sync.SyncData
    public String getPrimaryKey() {
        // Concatenating with the empty string gives the plain decimal form, for example "99".
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96e1166c37754ba093bb4906f5dfcb72", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96e1166c37754ba093bb4906f5dfcb72", new Class[0], String.class) : "" + this.movieId;
    }
}
