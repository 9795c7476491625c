/*
 * Holds the movie id and comment stream for one movie's comment list: prepare records which movie
 * is shown, a CommentReceiver checks incoming broadcast comments against that id and pushes
 * matches into commentSubject, and dispose unregisters the receiver from the LocalBroadcastManager
 * bound to context.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.MovieDetailComments;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCommentsViewModel extends StatefulViewModel<Long, MovieDetailComments> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Read by CommentReceiver to filter broadcasts; it stays 0 until prepare runs.
     */
    public long movieId;
    public rx.subjects.PublishSubject<MovieComment> commentSubject;
    private BroadcastReceiver receiver;

    @Override
    public void prepare(UseCaseRequest<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false,
                "fbe3f103492760adff46b41682a5b7f8",4611686018427387904L,new Class[]{UseCaseRequest.class},
                Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{request},this,changeQuickRedirect,false,
                    "fbe3f103492760adff46b41682a5b7f8",new Class[]{UseCaseRequest.class},Void.TYPE);
            return;
        }

        // super.prepare runs first, so on the first call the state view is attached before the id
        // is stored; request.ext is unboxed here, so a null ext throws NullPointerException.
        super.prepare(request);
        movieId = request.ext;
    }

    @Override
    public void dispose() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,
                "749ff36ad4e7fe9214e74917c11f6b75",4611686018427387904L,new Class[0],
                Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,
                    "749ff36ad4e7fe9214e74917c11f6b75",new Class[0],Void.TYPE);
            return;
        }

        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
