/*
 * Drives a paged list of movie comments through SimplePageViewModel and MovieCommentsUseCase,
 * while also fetching hot-comment keys for the same movie and publishing them on a subject. The
 * constructor stores the repository that both use cases share, and setCommentType sets a value
 * that load copies into every page request. prepare reads the movie id from the start request,
 * runs HotCommentKeysUseCase, and pushes each result into keysSubject, which getKeysObservable
 * exposes read-only. Because keysSubject is a PublishSubject, callers should subscribe to
 * getKeysObservable before prepare's fetch emits, or they miss the keys.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieCommentsUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.HotCommentKeysUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.HotCommentKeys;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.base.viewmodel.SimplePageViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotCommentViewModel extends SimplePageViewModel<MovieDetailRepository.MovieCommentsRequest, MovieComment> {
    /**
     * Static hook passed to every PatchProxy.isSupport check in this class; when a check passes,
     * accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0 in the constructor; load copies it into each request.
     */
    private int commentType;
    private MovieDetailRepository movieDetailRepository;
    /**
     * Fed by prepare and exposed by getKeysObservable; it replays nothing, so a late subscriber
     * sees only keys emitted after it subscribed.
     */
    private rx.subjects.PublishSubject<HotCommentKeys> keysSubject;

    public HotCommentViewModel(MovieDetailRepository movieDetailRepository) {
        super(new MovieCommentsUseCase(DefaultSchedulerProvider.INSTANCE, movieDetailRepository));
        if (PatchProxy.isSupport(new Object[]{movieDetailRepository}, this, changeQuickRedirect, false, "079119c2c8444e95c0445de8d502d254", 6917529027641081856L, new Class[]{MovieDetailRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDetailRepository}, this, changeQuickRedirect, false, "079119c2c8444e95c0445de8d502d254", new Class[]{MovieDetailRepository.class}, Void.TYPE);
        } else {
            this.commentType = 0;
            this.keysSubject = rx.subjects.PublishSubject.create();
            this.movieDetailRepository = movieDetailRepository;
        }
    }

    public void setCommentType(int type) {
        this.commentType = type;
    }

    @Override
    public void load(UseCaseRequest<MovieDetailRepository.MovieCommentsRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "978f28dc5f74c75df7395b0dc87d90d8", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "978f28dc5f74c75df7395b0dc87d90d8", new Class[]{UseCaseRequest.class}, Void.TYPE);
        } else {
            // Overwrites the request's pageSize with commentType before the base class pages, so a
            // setCommentType call affects every load that follows it.
            request.ext.pageSize = commentType;
            super.load(request);
        }
    }

    @Override
    public void prepare(UseCaseRequest<MovieDetailRepository.MovieCommentsRequest> start) {
        if (PatchProxy.isSupport(new Object[]{start}, this, changeQuickRedirect, false, "cafece3a5f6f2fda0a9989b2efd3e021", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{start}, this, changeQuickRedirect, false, "cafece3a5f6f2fda0a9989b2efd3e021", new Class[]{UseCaseRequest.class}, Void.TYPE);
            return;
        }
        // start.ext must be non-null here, because its movieId keys the hot-comment fetch.
        MovieDetailRepository.HotCommentKeysRequest request = new MovieDetailRepository.HotCommentKeysRequest();
        request.movieId = start.ext.movieId;
        // Each HotCommentKeys the use case emits goes from call to emitKeys and then into
        // keysSubject, reaching whoever subscribed through getKeysObservable.
        new HotCommentKeysUseCase(DefaultSchedulerProvider.INSTANCE, movieDetailRepository).execute(new UseCaseRequest<>(request)).subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<HotCommentKeys>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void emitKeys(HotCommentKeys keys) {
                if (PatchProxy.isSupport(new Object[]{keys}, this, changeQuickRedirect, false, "bb97d1b347f6520e70ff8c43b5ac0240", 4611686018427387904L, new Class[]{HotCommentKeys.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{keys}, this, changeQuickRedirect, false, "bb97d1b347f6520e70ff8c43b5ac0240", new Class[]{HotCommentKeys.class}, Void.TYPE);
                    return;
                }
                HotCommentViewModel.this.keysSubject.onNext(keys);
            }

            public void call(HotCommentKeys hotCommentKeys) {
                emitKeys(hotCommentKeys);
            }
        }));
    }

    public rx.Observable<HotCommentKeys> getKeysObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06be5026de66ea65b836265de0dde65d", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06be5026de66ea65b836265de0dde65d", new Class[0], rx.Observable.class);
        }
        // asObservable hides the subject, so callers can subscribe but cannot push keys
        // themselves.
        return this.keysSubject.asObservable();
    }
}
