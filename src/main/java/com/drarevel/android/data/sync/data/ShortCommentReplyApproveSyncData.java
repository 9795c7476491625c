/*
 * Holds one approve or unapprove of a reply under a short comment as sync data, identified by
 * movie, comment and reply ids. getPrimaryKey joins the three with dashes, so movie 10, comment 3
 * and reply 5 give "10-3-5". Toggles of the same reply share a key. The constructor and
 * getPrimaryKey first check PatchProxy and run patched code in their place when it exists.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public final class ShortCommentReplyApproveSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isApprove;
    public long movieId;
    public long commentId;
    public long replyId;

    public ShortCommentReplyApproveSyncData(long movieId, long commentId, long replyId, boolean isApprove) {
        // The boolean is boxed as Byte 1 or 0. A patched call returns here, so the four fields
        // keep their defaults unless the patch assigns them.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(commentId), new Long(replyId), new Byte(isApprove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b16453f15fe2c699c6d625de6474d660", 6917529027641081856L, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(commentId), new Long(replyId), new Byte(isApprove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b16453f15fe2c699c6d625de6474d660", new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.movieId = movieId;
        this.commentId = commentId;
        this.replyId = replyId;
        this.isApprove = isApprove;
    }

    @Override // com.drarevel.android.data.sync.SyncData
    public String getPrimaryKey() {
        // This key has three dash-separated parts, so it never equals a two-part
        // ShortCommentApproveSyncData key for the same movie and comment. The dashes also keep
        // movie 1, comment 23, reply 4 ("1-23-4") apart from movie 12, comment 3, reply 4
        // ("12-3-4").
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d3c7282be32f46d4bba726a5d534485", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d3c7282be32f46d4bba726a5d534485", new Class[0], String.class) : this.movieId + "-" + this.commentId + "-" + this.replyId;
    }
}
