/*
 * Holds one approve or unapprove of a short comment as sync data, identified by a movie id and a
 * comment id. getPrimaryKey joins the two with a dash, so movie 10 and comment 3 give "10-3", and
 * repeated toggles of one comment share a key. The constructor and getPrimaryKey first let
 * PatchProxy run patched code in their place when one is installed.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public final class ShortCommentApproveSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isApprove;
    public long movieId;
    public long commentId;

    public ShortCommentApproveSyncData(long movieId, long commentId, boolean isApprove) {
        // The flag is passed as Byte 1 or 0. After a patched call the return skips the field
        // assignments, so all three fields keep their defaults unless the patch sets them.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(commentId), new Byte(isApprove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "069638d71a5ac3d784336af5f5895f12", 6917529027641081856L, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(commentId), new Byte(isApprove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "069638d71a5ac3d784336af5f5895f12", new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.movieId = movieId;
        this.commentId = commentId;
        this.isApprove = isApprove;
    }

    @Override // com.drarevel.android.data.sync.SyncData
    public String getPrimaryKey() {
        // The dash keeps ids apart: movie 1 with comment 23 gives "1-23", while movie 12 with
        // comment 3 gives "12-3". Without it both would be "123".
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36855ee2353554ac2eddd27331cccb01", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36855ee2353554ac2eddd27331cccb01", new Class[0], String.class) : this.movieId + "-" + this.commentId;
    }
}
