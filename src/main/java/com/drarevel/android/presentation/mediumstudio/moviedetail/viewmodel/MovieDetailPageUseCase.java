/*
 * Gathers the data for a movie detail page in one emission: hot comment keys, a comment summary, a
 * page of news items and the result of MovieDetailBoxUseCase, each fetched by its own use case
 * against one MovieDetailRepository. buildObservable writes the requested movie id and cache
 * policy into request objects kept as fields, starts the four use cases, and zips their first
 * results into a MovieDetailPage delivered on the main scheduler. A failure in any one source
 * becomes a null field, so the page still loads when some parts are missing.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.viewmodel;

import android.content.Context;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieCommentSummaryUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieDetailBoxUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.NewsPageUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.HotCommentKeysUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieComments;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieDetailBox;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.HotCommentKeys;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.mediumstudio.dataimpl.MovieDetailRepositoryFactory;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func4;

public class MovieDetailPageUseCase extends UseCase<Long, MovieDetailPageUseCase.MovieDetailPage> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MovieDetailRepository movieDetailRepository;
    /**
     * Read on every build for the current user id, so the summary request reflects whoever is
     * logged in when buildObservable runs.
     */
    private ILoginSession loginSession;

    private MovieCommentSummaryUseCase movieInteractor;
    private UseCaseRequest<MovieDetailRepository.MovieCommentsRequest> commentKeysRequest;
    /**
     * commentKeys and commentsParams are the payloads wrapped by commentKeysRequest and
     * commentsRequest; buildObservable mutates them in place instead of creating new requests.
     */
    private MovieDetailRepository.MovieCommentsRequest commentKeys;

    private NewsPageUseCase commentsInteractor;
    private UseCaseRequest<MovieDetailRepository.HotCommentKeysRequest> commentsRequest;
    private MovieDetailRepository.HotCommentKeysRequest commentsParams;

    private HotCommentKeysUseCase shortCommentInteractor;
    private MovieDetailBoxUseCase boxInteractor;

    private UseCaseRequest<Long> boxRequest;

    public MovieDetailPageUseCase(ObservableProvider provider, Context context) {
        super(provider);
        // The superclass constructor has already run; when PatchProxy handles the constructor,
        // none of the fields below are set.
        if (PatchProxy.isSupport(new Object[]{provider, context}, this, changeQuickRedirect, false,
                "9f564f3ce62bcf48eae798f8a09435b3", 6917529027641081856L, new Class[]{ObservableProvider.class,
                        Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{provider, context}, this, changeQuickRedirect, false,
                    "9f564f3ce62bcf48eae798f8a09435b3", new Class[]{ObservableProvider.class, Context.class},
                    Void.TYPE);
            return;
        }

        loginSession = (ILoginSession) ServiceProviderLoader.getProvider(context, ILoginSession.class);
        // All four use cases built below share this one repository instance.
        movieDetailRepository = MovieDetailRepositoryFactory.create(context);

        movieInteractor = new MovieCommentSummaryUseCase(DefaultSchedulerProvider.INSTANCE, movieDetailRepository);
        commentsInteractor = new NewsPageUseCase(DefaultSchedulerProvider.INSTANCE, movieDetailRepository);
        shortCommentInteractor = new HotCommentKeysUseCase(DefaultSchedulerProvider.INSTANCE,
                movieDetailRepository);
        boxInteractor = new MovieDetailBoxUseCase(DefaultSchedulerProvider.INSTANCE,
                movieDetailRepository);

        commentKeys = new MovieDetailRepository.MovieCommentsRequest();
        commentKeysRequest = new UseCaseRequest<>(commentKeys);

        commentsParams = new MovieDetailRepository.HotCommentKeysRequest();
        commentsRequest = new UseCaseRequest<>(commentsParams);
        // Created with id 0; buildObservable sets the real id before each use.
        boxRequest = new UseCaseRequest<>(0L);
    }

    @Override
    public Observable<? extends MovieDetailPage> buildObservable(UseCaseRequest<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false,
                "60b5513faecd43911a395079d0b11472", 4611686018427387904L, new Class[]{UseCaseRequest.class},
                Observable.class)) {
            return (Observable<? extends MovieDetailPage>) PatchProxy.accessDispatch(new Object[]{request}, this,
                    changeQuickRedirect, false, "60b5513faecd43911a395079d0b11472", new Class[]{UseCaseRequest.class},
                    Observable.class);
        }

        // Fixed query settings for the comment summary on every call: flagged, type 3, page size 0
        // and cursor 0, plus the current user and movie. Because the same object is reused, values
        // from an earlier call remain until overwritten here.
        commentKeys.isFlagged = true;
        commentKeys.type = 3;
        commentKeys.pageSize = 0;
        commentKeys.cursor = 0;
        commentKeys.userId = loginSession.getUserId();
        commentKeys.movieId = request.ext;
        // Only the cache policy is copied to the wrapper request; the movie id travels inside
        // commentKeys.
        commentKeysRequest.setCachePolicy(request.cachePolicy);

        commentsParams.movieId = request.ext;
        commentsRequest.setCachePolicy(request.cachePolicy);

        // The box request receives the id alone; no cache policy is copied to it, unlike the two
        // wrappers above.
        boxRequest.ext = request.ext;

        // Each source is wrapped so that an error emits a single null instead of ending the
        // stream, which keeps its zip slot filled.
        Observable<MovieComments> movieObservable = ((Observable<MovieComments>) movieInteractor.execute(commentKeysRequest))
                .onErrorResumeNext(Observable.just((MovieComments) null));
        // The news use case receives the caller's request unchanged, so it uses the caller's id
        // and cache policy directly.
        Observable<PageBase<NewsItem>> commentObservable = ((Observable<PageBase<NewsItem>>) commentsInteractor.execute(request))
                .onErrorResumeNext(Observable.just((PageBase<NewsItem>) null));
        Observable<HotCommentKeys> keysObservable = ((Observable<HotCommentKeys>) shortCommentInteractor.execute(commentsRequest))
                .onErrorResumeNext(Observable.just((HotCommentKeys) null));
        Observable<MovieDetailBox> boxObservable = ((Observable<MovieDetailBox>) boxInteractor.execute(boxRequest))
                .onErrorResumeNext(Observable.just((MovieDetailBox) null));

        // zip takes the first value of each source in the order keys, comments, news page, box and
        // builds one page. Example: the box call fails, so MovieDetailPage has box null and the
        // other three fields set. If a source completes without emitting, zip completes with no
        // page at all.
        return Observable.zip(keysObservable, movieObservable, commentObservable, boxObservable,
                new Func4<HotCommentKeys, MovieComments, PageBase<NewsItem>, MovieDetailBox, MovieDetailPage>() {
                    @Override
                    public MovieDetailPage call(HotCommentKeys movieCommentKeys, MovieComments movieComments,
                            PageBase<NewsItem> newsItemPageBase, MovieDetailBox movieDetailBox) {
                        if (PatchProxy.isSupport(new Object[]{movieCommentKeys, movieComments, newsItemPageBase,
                                movieDetailBox}, this, changeQuickRedirect, false,
                                "98ebb3635282bfdbcf3a12ea44a11342", 4611686018427387904L,
                                new Class[]{HotCommentKeys.class, MovieComments.class, PageBase.class,
                                        MovieDetailBox.class}, MovieDetailPage.class)) {
                            return (MovieDetailPage) PatchProxy.accessDispatch(new Object[]{movieCommentKeys,
                                    movieComments, newsItemPageBase, movieDetailBox}, this, changeQuickRedirect,
                                    false, "98ebb3635282bfdbcf3a12ea44a11342", new Class[]{HotCommentKeys.class,
                                            MovieComments.class, PageBase.class, MovieDetailBox.class},
                                    MovieDetailPage.class);
                        }

                        return new MovieDetailPage(movieCommentKeys, movieComments, newsItemPageBase, movieDetailBox);
                    }
                }).observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler());
    }

    /**
     * Result holder; the constructor takes keys first to match the zip order, while the fields
     * list comments first. Any field can be null when its use case failed.
     */
    public static class MovieDetailPage {
        public final MovieComments comments;
        public final PageBase<NewsItem> page;
        public final HotCommentKeys keys;
        public final MovieDetailBox box;

        public MovieDetailPage(HotCommentKeys keys, MovieComments comments, PageBase<NewsItem> page, MovieDetailBox
                box) {
            this.comments = comments;
            this.page = page;
            this.keys = keys;
            this.box = box;
        }
    }
}
