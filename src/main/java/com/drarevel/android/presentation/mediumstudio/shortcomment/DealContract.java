/*
 * Backs the short-comment reply page: the paged list of Reply items loads through the base page
 * view model with a ShortCommentRepliesUseCase, while the other methods run one-off requests to
 * load a movie with one comment, post a reply, delete a reply and report a reply as spam. Each
 * method first asks PatchProxy whether a replacement is registered through changeQuickRedirect
 * and, if so, returns the dispatched result instead of running its own body. Every request is
 * built fresh with RequestMode.ForceNetWork and a new PagingParams, and the two repositories set
 * in the constructor are the state all methods share.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.data.mediumstudio.shortcomment.DeleteCommentsReplies;
import com.drarevel.android.data.mediumstudio.shortcomment.PostCommentsReplies;
import com.drarevel.android.data.mediumstudio.shortcomment.PostReplySpam;
import com.drarevel.android.data.mediumstudio.shortcomment.Reply;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PagingParams;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieInfoUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.DeleteCommentRepliesUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.GetPostCommentReplies;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.MovieCommentUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.ReportReplySpam;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.ShortCommentRepliesUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository.MovieNamedRequest;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.CommentPairRequest;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.DeleteRepliesRequest;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.GetRepliesRequest;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.PostRepliesRequest;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.ReplySpamRequest;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.ResultValidator;
import com.drarevel.android.presentation.base.viewmodel.SimplePageViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.functions.Func2;

/**
 * Typed on GetRepliesRequest and Reply, so the paging inherited from SimplePageViewModel yields
 * pages of Reply items, checked by the validator from pageChecker.
 */
public final class DealContract extends SimplePageViewModel<GetRepliesRequest, Reply> {
    /**
     * Static hook passed to every PatchProxy check in this class; those checks use it to decide
     * whether a method body is replaced by a dispatched call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Result of loadMovieWithComment; either field can be null, because a failed movie or comment
     * request is turned into a null item before the two are paired.
     */
    public static class MovieCommentPair {
        public final Movie movie;
        public final MovieComment comment;

        public MovieCommentPair(Movie movie, MovieComment comment) {
            this.movie = movie;
            this.comment = comment;
        }
    }

    private ShortCommentRepository shortCommentRepository;
    private MovieDetailRepository movieDetailRepository;

    public DealContract(ShortCommentRepository shortCommentRepository, MovieDetailRepository movieDetailRepository) {
        // The reply paging use case is built from shortCommentRepository here, before the
        // PatchProxy check, so the base class gets it even when the rest of the constructor is
        // redirected.
        super(new ShortCommentRepliesUseCase(DefaultSchedulerProvider.INSTANCE, shortCommentRepository));

        // When a redirect applies, the else branch is skipped and both repository fields keep
        // their default null.
        if (PatchProxy.isSupport(new Object[]{shortCommentRepository, movieDetailRepository}, this,
                changeQuickRedirect, false, "08c5adbd6e942fc8d63595351d4323f7",
                6917529027641081856L, new Class[]{ShortCommentRepository.class,
                        MovieDetailRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shortCommentRepository, movieDetailRepository}, this,
                    changeQuickRedirect, false, "08c5adbd6e942fc8d63595351d4323f7",
                    new Class[]{ShortCommentRepository.class,
                            MovieDetailRepository.class}, Void.TYPE);
        } else {
            this.shortCommentRepository = shortCommentRepository;
            this.movieDetailRepository = movieDetailRepository;
        }
    }

    /**
     * 加载影片信息与评论信息
     */
    public Observable<? extends MovieCommentPair> loadMovieWithComment(long movieId, String cityId, long commentId, long shortId) {
        if (PatchProxy.isSupport(new Object[]{movieId, cityId, commentId, shortId}, this, changeQuickRedirect,
                false, "0818ec3878d51de4ef238b87a9270e1c",
                4611686018427387904L, new Class[]{Long.TYPE, String.class, Long.TYPE,
                        Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(
                    new Object[]{movieId, cityId, commentId, shortId}, this, changeQuickRedirect,
                    false,
                    "0818ec3878d51de4ef238b87a9270e1c",
                    new Class[]{Long.TYPE, String.class, Long.TYPE, Long.TYPE}, Observable.class);
        }

        // The cityId argument is stored in the request's title field as given.
        MovieNamedRequest movieRequest = new MovieNamedRequest();
        movieRequest.movieId = movieId;
        movieRequest.title = cityId;

        // shortId goes into targetId, so the comment is looked up by the pair of commentId and
        // shortId.
        CommentPairRequest commentRequest = new CommentPairRequest();
        commentRequest.commentId = commentId;
        commentRequest.targetId = shortId;

        // Both use cases are created on each call and force a network fetch, so nothing from an
        // earlier call is reused.
        Observable movieObservable =
                new MovieInfoUseCase(DefaultSchedulerProvider.INSTANCE, movieDetailRepository)
                        .execute(new UseCaseRequest<MovieNamedRequest>(RequestMode.ForceNetWork, movieRequest, new PagingParams()));
        Observable commentObservable =
                new MovieCommentUseCase(DefaultSchedulerProvider.INSTANCE, shortCommentRepository)
                        .execute(new UseCaseRequest<CommentPairRequest>(RequestMode.ForceNetWork, commentRequest, new PagingParams()));
        // Each source falls back to a single null item on error, so one failing request cannot
        // fail the pair: if the movie loads but the comment request errors, the caller still gets
        // MovieCommentPair(movie, null). Zip pairs the first item of each source, and the pair is
        // delivered on the main scheduler.
        return Observable.zip(movieObservable.onErrorResumeNext(Observable.just((Movie) null)), commentObservable.onErrorResumeNext(Observable.just((MovieComment) null)), new Func2<Movie, MovieComment, MovieCommentPair>() {
            // Instance field of the anonymous function, hiding the class's static field, so the
            // check in call uses this one.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public MovieCommentPair call(Movie movie, MovieComment comment) {
                if (PatchProxy.isSupport(new Object[]{movie, comment}, this, changeQuickRedirect, false,
                        "e918e90ac6df5b9129217a8798b05d59",
                        4611686018427387904L, new Class[]{Movie.class, MovieComment.class}, MovieCommentPair.class)) {
                    return (MovieCommentPair) PatchProxy.accessDispatch(new Object[]{movie, comment}, this,
                            changeQuickRedirect, false, "e918e90ac6df5b9129217a8798b05d59",
                            new Class[]{Movie.class, MovieComment.class}, MovieCommentPair.class);
                }
                // Builds the pair even when both values are null; the caller has to test each
                // field.
                return new MovieCommentPair(movie, comment);
            }
        }).observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler());
    }

    /**
     * 发布影评回复
     */
    public Observable<? extends PostCommentsReplies> postCommentReplies(long commentId, String content, long replyToId) {
        if (PatchProxy.isSupport(new Object[]{commentId, content, replyToId}, this, changeQuickRedirect,
                false, "b44b4d21db9bd397e18c789492209618",
                4611686018427387904L, new Class[]{Long.TYPE, String.class,
                        Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{commentId, content, replyToId}, this,
                    changeQuickRedirect, false,
                    "b44b4d21db9bd397e18c789492209618",
                    new Class[]{Long.TYPE, String.class, Long.TYPE}, Observable.class);
        }

        // The content and both ids are passed through without checks here; replyToId tells the
        // request which reply is being answered.
        PostRepliesRequest request = new PostRepliesRequest();
        request.commentId = commentId;
        request.content = content;
        request.replyToId = replyToId;
        // The response Observable is returned as produced by the use case, with no main-thread
        // switch added here, unlike loadMovieWithComment.
        return new GetPostCommentReplies(DefaultSchedulerProvider.INSTANCE, shortCommentRepository)
                .execute(new UseCaseRequest<PostRepliesRequest>(RequestMode.ForceNetWork, request, new PagingParams()));
    }

    /**
     * 删除回复
     */
    public Observable<? extends DeleteCommentsReplies> deleteComment(long reply_id) {
        if (PatchProxy.isSupport(new Object[]{reply_id}, this, changeQuickRedirect, false,
                "8aa394e0ea97256aa8552113c77ca804",
                4611686018427387904L, new Class[]{Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{reply_id}, this, changeQuickRedirect,
                    false,
                    "8aa394e0ea97256aa8552113c77ca804",
                    new Class[]{Long.TYPE}, Observable.class);
        }

        // Only the reply id is needed to delete; the comment the reply belongs to is not sent.
        DeleteRepliesRequest request = new DeleteRepliesRequest();
        request.replyId = reply_id;
        return new DeleteCommentRepliesUseCase(DefaultSchedulerProvider.INSTANCE, shortCommentRepository)
                .execute(new UseCaseRequest<DeleteRepliesRequest>(RequestMode.ForceNetWork, request, new PagingParams()));
    }

    /**
     * 举报回复
     */
    public Observable<? extends PostReplySpam> reportReplySpam(long reply_id, long comment_id) {
        if (PatchProxy.isSupport(new Object[]{reply_id, comment_id}, this, changeQuickRedirect,
                false, "55f789b5d88d34e7078d60e32efaccb1",
                4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{reply_id, comment_id}, this,
                    changeQuickRedirect, false,
                    "55f789b5d88d34e7078d60e32efaccb1",
                    new Class[]{Long.TYPE, Long.TYPE}, Observable.class);
        }
        // Unlike delete, reporting sends both the reply id and the id of the comment it belongs
        // to.
        ReplySpamRequest request = new ReplySpamRequest();
        request.replyId = reply_id;
        request.commentId = comment_id;
        // As with posting and deleting, errors are not caught here and reach the subscriber.
        return new ReportReplySpam(DefaultSchedulerProvider.INSTANCE, shortCommentRepository)
                .execute(new UseCaseRequest<ReplySpamRequest>(RequestMode.ForceNetWork, request, new PagingParams()));
    }

    /**
     * Supplies the rule the base page view model uses to judge a loaded page of replies.
     */
    @Override
    public ResultValidator pageChecker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "c738e72c6706cc03eb9b5028ab3659d8",
                4611686018427387904L, new Class[0], ResultValidator.class)) {
            return (ResultValidator) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false,
                    "c738e72c6706cc03eb9b5028ab3659d8", new Class[0], ResultValidator.class);
        }
        // findError always returns null and isEmpty always returns false, so every page is taken
        // as valid content, including a page with zero replies, and no page-level error or empty
        // state is raised from the data itself.
        return new ResultValidator<PageBase<Reply>>() {
            @Override
            public Throwable findError(PageBase<Reply> pageBase) {
                return null;
            }

            @Override
            public boolean isEmpty(PageBase<Reply> pageBase) {
                return false;
            }
        };
    }
}
