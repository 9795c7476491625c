/*
 * Builds the movie-info use case for the SimpleViewModel base from the detail repository, and
 * keeps both repositories so that two more methods can each build a fresh use case per call.
 * fetchComments wraps its two ids in a CommentPairRequest, while fetchCommentSummary passes the
 * bare id. Both run on DefaultSchedulerProvider.INSTANCE with RequestMode.ForceNetWork and a new
 * PagingParams. Every entry point first asks PatchProxy whether a patch covers it; if one does,
 * the call is dispatched there and its own body is skipped. The constructor must run its own body
 * for the two fetch methods to have repositories.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.domain.base.request.PagingParams;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieInfoUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.MovieCommentUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.ShortCommentIdToTextUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Loads movie info through the base class, and offers single network-only calls for a comment and
 * for a comment's text.
 */
public class CommentShareViewModel extends SimpleViewModel<MovieDetailRepository.MovieNamedRequest, Movie> {
    /**
     * Static, so one value serves every instance, and it is passed to each PatchProxy check in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MovieDetailRepository movieDetailRepository;
    /**
     * Shared by both fetch methods, which wrap it in a new use case on every call.
     */
    private ShortCommentRepository shortCommentRepository;

    public CommentShareViewModel(ShortCommentRepository shortCommentRepository, MovieDetailRepository movieDetailRepository) {
        // super() runs before the patch check, so the base class gets its movie-info use case even
        // when a patch takes over the rest of the constructor.
        super(new MovieInfoUseCase(DefaultSchedulerProvider.INSTANCE, movieDetailRepository));
        // A patch may take over the constructor; then both repositories stay null, and the fetch
        // methods would pass null repositories to their use cases.
        if (PatchProxy.isSupport(new Object[]{shortCommentRepository, movieDetailRepository}, this, changeQuickRedirect, false, "c45ff7711fc9cc483e81e307687cc116", 6917529027641081856L, new Class[]{ShortCommentRepository.class, MovieDetailRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shortCommentRepository, movieDetailRepository}, this, changeQuickRedirect, false, "c45ff7711fc9cc483e81e307687cc116", new Class[]{ShortCommentRepository.class, MovieDetailRepository.class}, Void.TYPE);
            return;
        }
        this.movieDetailRepository = movieDetailRepository;
        this.shortCommentRepository = shortCommentRepository;
    }

    /**
     * Each call builds a new use case and returns its observable unchanged, without caching it.
     */
    public rx.Observable<? extends MovieComment> fetchComments(long commentId, long targetId) {
        // Both ids are boxed into new Long objects for the patch check, so each call allocates
        // even when no patch applies.
        if (PatchProxy.isSupport(new Object[]{new Long(commentId), new Long(targetId)}, this, changeQuickRedirect, false, "d39f7eee6c059d980f7ef1eca7cf2f8d", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(commentId), new Long(targetId)}, this, changeQuickRedirect, false, "d39f7eee6c059d980f7ef1eca7cf2f8d", new Class[]{Long.TYPE, Long.TYPE}, rx.Observable.class);
        }
        // A new request object is made for each call, so two fetches never share one request's
        // ids.
        ShortCommentRepository.CommentPairRequest request = new ShortCommentRepository.CommentPairRequest();
        // The ids are swapped on purpose: commentId is sent as targetId and targetId is sent as
        // commentId, so callers must pass them in this order.
        request.targetId = commentId;
        request.commentId = targetId;
        // ForceNetWork asks for a fresh network fetch, and the default PagingParams asks for a
        // single result rather than a page.
        return new MovieCommentUseCase(DefaultSchedulerProvider.INSTANCE, this.shortCommentRepository).execute(new UseCaseRequest<>(RequestMode.ForceNetWork, request, new PagingParams()));
    }

    /**
     * Nothing happens here beyond building the request: the returned observable comes straight
     * from the new use case, and whether work starts now or on subscription is decided by that use
     * case.
     */
    public rx.Observable<? extends String> fetchCommentSummary(final long commentId) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentId)}, this, changeQuickRedirect, false, "1aa3c3e99d92e08493f217fc29d0e5f8", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(commentId)}, this, changeQuickRedirect, false, "1aa3c3e99d92e08493f217fc29d0e5f8", new Class[]{Long.TYPE}, rx.Observable.class);
        }
        // The id is boxed as a Long because the request payload is the comment id itself, with no
        // wrapping request object; the fetch is network-only like fetchComments.
        return new ShortCommentIdToTextUseCase(DefaultSchedulerProvider.INSTANCE, this.shortCommentRepository).execute(new UseCaseRequest<>(RequestMode.ForceNetWork, Long.valueOf(commentId), new PagingParams()));
    }
}
