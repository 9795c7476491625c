/*
 * Loads a movie's detail page for the comment section and exposes the user's own short comment as
 * a stream. load records the movie id and starts the SimpleViewModel backed by
 * MovieDetailPageUseCase, and the state stream it returns is what the base class check hands back.
 * A local broadcast receiver is registered in the constructor and removed in reset. It pushes
 * updated comments for the same movie into a PublishSubject, and observeMyComment merges those
 * with the comment taken from each loaded page.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.NotLoadingTransformer;
import com.drarevel.android.presentation.base.viewmodel.ViewModelApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDetailCommentViewModel extends MovieDetailBaseViewModel {

    public SimpleViewModel<Long, MovieDetailPageUseCase.MovieDetailPage> commentViewModel;
    public Context context;
    /**
     * Written by load and read by the receiver to drop broadcasts for other movies; it is 0 until
     * the first load, so earlier broadcasts only pass for a comment whose movieId is 0.
     */
    public long movieId;
    /**
     * PublishSubject has no replay: a comment broadcast before observeMyComment is subscribed is
     * not delivered to that subscriber.
     */
    public rx.subjects.PublishSubject<MovieComment> commentSubject;
    private BroadcastReceiver commentReceiver;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDetailCommentViewModel(StateProvider stateProvider,
                                       Context context) {
        super(stateProvider);
        // On a redirect the rest of the body is skipped, so the subject, view model and receiver
        // are left null and nothing is registered.
        if (PatchProxy.isSupport(new Object[]{stateProvider, context}, this, changeQuickRedirect, false, "28eddf3f1bca6e36d1e0f94c5b9617f1", 6917529027641081856L, new Class[]{StateProvider.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stateProvider, context}, this, changeQuickRedirect, false, "28eddf3f1bca6e36d1e0f94c5b9617f1", new Class[]{StateProvider.class, Context.class}, Void.TYPE);
            return;
        }
        commentSubject = rx.subjects.PublishSubject.create();
        this.context = context;
        // Uses the same context that is kept in the field for unregistering in reset.
        commentViewModel = new SimpleViewModel<Long, MovieDetailPageUseCase.MovieDetailPage>(new MovieDetailPageUseCase(DefaultSchedulerProvider.INSTANCE, context));
        // forwards updates of the user's short comment on the current movie
        commentReceiver = new BroadcastReceiver() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "6c81adf4c06ce4d8ab0fbadd811fe71c", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "6c81adf4c06ce4d8ab0fbadd811fe71c", new Class[]{Context.class, Intent.class}, Void.TYPE);
                    return;
                }
                MovieComment comment;
                // getSerializableExtra gives null when the extra is absent, and the check below
                // drops that case.
                comment = (MovieComment) intent.getSerializableExtra("short_comment");
                // Only the current movie passes: with movieId 42, a comment for movie 7 is
                // ignored.
                if (comment != null && comment.movieId == movieId) {
                    commentSubject.onNext(comment);
                }
            }
        };
        // LocalBroadcastManager delivers only in-process broadcasts sent with this exact action
        // string.
        IntentFilter filter = new IntentFilter("com.drarevel.android.presentation.mediumstudio.myshortcommentupdated");
        android.support.v4.content.LocalBroadcastManager broadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
        broadcastManager.registerReceiver(commentReceiver, filter);
    }

    @Override
    public rx.Observable<Boolean> load(UseCaseRequest<Long> param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "08e705125455e8ba3273c825205ee5b6", 4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "08e705125455e8ba3273c825205ee5b6", new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // Stored before loading starts, so broadcasts that arrive during the load are already
        // matched against the new id.
        movieId = param.ext;
        commentViewModel.load(param);
        // Returns the state stream of the same view model that the base class binds to the
        // StateLayout, passed through NotLoadingTransformer.
        return commentViewModel.observeState().compose(new NotLoadingTransformer());
    }

    @Override
    public ViewModelApi getViewModel() {
        return commentViewModel;
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c979eb35c4e0345b7881aa6caf0b444c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c979eb35c4e0345b7881aa6caf0b444c", new Class[0], Void.TYPE);
            return;
        }
        // After this, short-comment broadcasts no longer reach commentSubject.
        commentViewModel.dispose();
        android.support.v4.content.LocalBroadcastManager broadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
        broadcastManager.unregisterReceiver(commentReceiver);
    }

    public rx.Observable<MovieDetailPageUseCase.MovieDetailPage> observeComments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b45ad453af627aab8476bc8feaf5bf4", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b45ad453af627aab8476bc8feaf5bf4", new Class[0], rx.Observable.class);
        }
        return commentViewModel.observeData();
    }

    /**
     * Each loaded page maps to its myComment, and broadcast updates from commentSubject are merged
     * in, so subscribers see both kinds in arrival order.
     */
    public rx.Observable<MovieComment> observeMyComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab9a4361e8a4fcbe6588c68dca036cc7", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable<MovieComment>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab9a4361e8a4fcbe6588c68dca036cc7", new Class[0], rx.Observable.class);
        }
        return observeComments().map(new rx.functions.Func1<MovieDetailPageUseCase.MovieDetailPage, MovieComment>() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public MovieComment call(MovieDetailPageUseCase.MovieDetailPage page) {
                if (PatchProxy.isSupport(new Object[]{page}, this, changeQuickRedirect, false, "60848e507c43c3849014bcf9a9df6217", 4611686018427387904L, new Class[]{MovieDetailPageUseCase.MovieDetailPage.class}, MovieComment.class)) {
                    return (MovieComment) PatchProxy.accessDispatch(new Object[]{page}, this, changeQuickRedirect, false, "60848e507c43c3849014bcf9a9df6217", new Class[]{MovieDetailPageUseCase.MovieDetailPage.class}, MovieComment.class);
                }
                // A missing page, comments block or myComment yields null, which is emitted as a
                // value rather than filtered, so subscribers must handle it.
                return (page == null || page.comments == null || page.comments.myComment == null) ? null : page.comments.myComment;
            }
        }).mergeWith(commentSubject.serialize());
    }
}
