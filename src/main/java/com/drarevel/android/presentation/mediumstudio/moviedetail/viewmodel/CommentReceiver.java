/*
 * Listens for broadcasts that carry a MovieComment and forwards each one that matches the movie
 * held by the owning MovieCommentsViewModel into that view model's commentSubject, so subscribers
 * see new comments for that movie only.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarevel.android.common.model.MovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommentReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MovieCommentsViewModel outer;

    public CommentReceiver(MovieCommentsViewModel outer) {
        this.outer = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false,
                "fe9f036377a7e0e9cb9901131330aca7", 4611686018427387904L, new Class[]{Context.class,
                        Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false,
                    "fe9f036377a7e0e9cb9901131330aca7", new Class[]{Context.class, Intent.class}, Void.TYPE);
        } else {
            // A missing extra gives null, which the next check drops; an extra of another
            // Serializable type makes this cast throw ClassCastException. Example: outer.movieId
            // 42 and a comment with movieId 7 is ignored.
            MovieComment comment = (MovieComment) intent.getSerializableExtra("short_comment");
            if (comment != null && comment.movieId == outer.movieId) {
                outer.commentSubject.onNext(comment);
            }
        }
    }
}
