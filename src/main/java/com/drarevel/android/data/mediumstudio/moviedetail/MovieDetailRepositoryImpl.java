/*
 * Serves the movie detail screen's data by turning each request into a call on a
 * MovieDetailService, returning RxJava Observables. Each method builds that service from the
 * network service with its own cache policy and expiry. The wish, viewed and watching toggles save
 * a record to SyncManager after the server answers. loadMovie and the two comment loaders read
 * such records back and overwrite the response's flags and counters wherever a record disagrees
 * with the server. The application Context, net service and login session are captured once when
 * the instance is built, and getInstance hands out one shared instance. Each method first checks
 * PatchProxy and returns the dispatched result instead of running its own body when that check
 * succeeds.
 */
package com.drarevel.android.data.mediumstudio.moviedetail;

import android.content.Context;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.data.mediumstudio.moviedetail.model.DoSpamReportResult;
import com.drarevel.android.data.mediumstudio.moviedetail.model.DoWishResult;
import com.drarevel.android.data.mediumstudio.moviedetail.model.HotCommentKeysWrapper;
import com.drarevel.android.data.mediumstudio.moviedetail.model.IdWrapper;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieCommentList;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieFlags;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieWrapper;
import com.drarevel.android.data.mediumstudio.moviedetail.model.ViewedSyncData;
import com.drarevel.android.data.mediumstudio.moviedetail.model.WatchSyncData;
import com.drarevel.android.data.mediumstudio.shortcomment.EditCommentTips;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentApproveSyncData;
import com.drarevel.android.data.sync.data.WishSyncData;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActorGroupList;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActors;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieComments;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieDetailBox;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieTips;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.CacheExpiry;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Every request method reads its parameters from request.ext, cast to the type in its generic
 * argument. Most casts run while the Observable is being built, so a missing or mistyped ext
 * throws at call time rather than through onError.
 */
public class MovieDetailRepositoryImpl implements MovieDetailRepository {

    /**
     * Passed to every PatchProxy.isSupport check in this class. When a check reports support, the
     * method returns PatchProxy.accessDispatch's result and its own body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that a thread reading a non-null instance outside the lock in getInstance also
     * sees the fields the constructor set.
     */
    private static volatile MovieDetailRepositoryImpl instance;
    /**
     * Application context when built through getInstance. It is used to reach SyncManager for
     * every overlay read and record save.
     */
    private Context context;
    /**
     * Source of every MovieDetailService built by createService.
     */
    private INetService netService;
    /**
     * Supplies the token and user id sent with the hot comment keys and spam report calls.
     */
    private ILoginSession loginSession;

    /**
     * Lazily builds the shared instance. Only the first caller's context is used; contexts passed
     * on later calls are ignored.
     */
    public static MovieDetailRepositoryImpl getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f6aa047b5219324f1ee2bdd2bfd00513", 4611686018427387904L, new Class[]{Context.class}, MovieDetailRepositoryImpl.class)) {
            return (MovieDetailRepositoryImpl) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f6aa047b5219324f1ee2bdd2bfd00513", new Class[]{Context.class}, MovieDetailRepositoryImpl.class);
        }
        // The unlocked check lets calls after the first return without taking the class lock.
        if (instance == null) {
            synchronized (MovieDetailRepositoryImpl.class) {
                // Checked again under the lock, so two threads that both passed the first check do
                // not each build an instance.
                if (instance == null) {
                    // Storing the application context rather than the caller's keeps a short-lived
                    // context such as an Activity from being held by this long-lived singleton.
                    instance = new MovieDetailRepositoryImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so an instance made with new is separate from the one getInstance
     * returns. Both providers are looked up once here and reused for every request.
     */
    public MovieDetailRepositoryImpl(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "369603fa7f62c18fa0907528fe3a7566", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "369603fa7f62c18fa0907528fe3a7566", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        this.netService = (INetService) ServiceProviderLoader.getProvider(context, INetService.class);
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(context, ILoginSession.class);
    }

    /**
     * Builds a fresh service proxy on each call, so each method can pick its own cache behaviour.
     * For example, loadMovie passes the forced-network value with zero expiry, while
     * loadActorGroups passes "prefer_cache" with six hours.
     */
    private MovieDetailService createService(String cachePolicy, String cacheExpiry) {
        return (MovieDetailService) (PatchProxy.isSupport(new Object[]{cachePolicy, cacheExpiry}, this, changeQuickRedirect, false, "c06154663232352d2a13d3bb79cfa637", 4611686018427387904L, new Class[]{String.class, String.class}, MovieDetailService.class) ? PatchProxy.accessDispatch(new Object[]{cachePolicy, cacheExpiry}, this, changeQuickRedirect, false, "c06154663232352d2a13d3bb79cfa637", new Class[]{String.class, String.class}, MovieDetailService.class) : this.netService.create(MovieDetailService.class, cachePolicy, cacheExpiry));
    }

    @Override
    public Observable<Movie> loadMovie(UseCaseRequest<MovieDetailRepository.MovieNamedRequest> request) {
        // Always forces the network with zero expiry, then runs three overlays in fixed order:
        // viewed, then watching, then wish. Each overlay looks up the SyncManager record keyed by
        // the movie id as text (id 1234 gives "1234"). The last step returns the MovieWrapper
        // itself as the Movie, so the wrapper is what subscribers receive.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "e004233f188e3a159b04634ba6449854", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "e004233f188e3a159b04634ba6449854", new Class[]{UseCaseRequest.class}, Observable.class) : createService(RequestMode.ForceNetWork.getValue(), CacheExpiry.ZERO).getMovieDetail(((MovieNamedRequest) request.ext).movieId, ((MovieNamedRequest) request.ext).title, "").map(new Func1<MovieWrapper, MovieWrapper>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public MovieWrapper call(MovieWrapper movieWrapper) {
                if (PatchProxy.isSupport(new Object[]{movieWrapper}, this, changeQuickRedirect, false, "38c27eddb6ecb61a98759cc8b56edfe2", 4611686018427387904L, new Class[]{MovieWrapper.class}, MovieWrapper.class)) {
                    return (MovieWrapper) PatchProxy.accessDispatch(new Object[]{movieWrapper}, this, changeQuickRedirect, false, "38c27eddb6ecb61a98759cc8b56edfe2", new Class[]{MovieWrapper.class}, MovieWrapper.class);
                }
                // Starts true so that, once the record is known to disagree, the new state comes
                // only from load.isViewed.
                boolean viewed = true;
                ViewedSyncData load = SyncManager.getInstance(MovieDetailRepositoryImpl.this.context).load(ViewedSyncData.class, movieWrapper.getId() + "");
                // Nothing changes when no record exists or the record already matches the server's
                // viewedSt == 1. Only the flag is rewritten here; unlike the other two overlays,
                // no counter is adjusted.
                if (!(load == null || load.isViewed == (movieWrapper.getViewedSt() == 1))) {
                    if (!load.isViewed) {
                        viewed = false;
                    }
                    // Example: server viewedSt 1 with a record saying not viewed leaves viewed
                    // false, so viewedSt becomes 0.
                    movieWrapper.setViewedSt(viewed ? 1 : 0);
                }
                return movieWrapper;
            }
        }).map(new Func1<MovieWrapper, MovieWrapper>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public MovieWrapper call(MovieWrapper movieWrapper) {
                if (PatchProxy.isSupport(new Object[]{movieWrapper}, this, changeQuickRedirect, false, "fdf5f5aa6a9e307f02adf2c61cdcd608", 4611686018427387904L, new Class[]{MovieWrapper.class}, MovieWrapper.class)) {
                    return (MovieWrapper) PatchProxy.accessDispatch(new Object[]{movieWrapper}, this, changeQuickRedirect, false, "fdf5f5aa6a9e307f02adf2c61cdcd608", new Class[]{MovieWrapper.class}, MovieWrapper.class);
                }
                WatchSyncData load = SyncManager.getInstance(MovieDetailRepositoryImpl.this.context).load(WatchSyncData.class, movieWrapper.getId() + "");
                // A record only overrides the server when it disagrees with bingeWatchst == 1.
                if (!(load == null || load.isWatching == (movieWrapper.bingeWatchst == 1))) {
                    movieWrapper.bingeWatchst = load.isWatching ? 1 : 0;
                    // Keeps the count in step with the flipped flag. Example: bingeWatchst 1 and
                    // bingeWatch 50 with a record saying not watching becomes 0 and 49. Going the
                    // other way, 0 and 49 with a watching record becomes 1 and 50.
                    movieWrapper.bingeWatch += !load.isWatching ? -1 : 1;
                }
                return movieWrapper;
            }
        }).map(new Func1<MovieWrapper, Movie>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Movie call(MovieWrapper movieWrapper) {
                if (PatchProxy.isSupport(new Object[]{movieWrapper}, this, changeQuickRedirect, false, "a02b4d2e56ca6a5128668c128012b7e5", 4611686018427387904L, new Class[]{MovieWrapper.class}, Movie.class)) {
                    return (Movie) PatchProxy.accessDispatch(new Object[]{movieWrapper}, this, changeQuickRedirect, false, "a02b4d2e56ca6a5128668c128012b7e5", new Class[]{MovieWrapper.class}, Movie.class);
                }
                WishSyncData load = SyncManager.getInstance(MovieDetailRepositoryImpl.this.context).load(WishSyncData.class, movieWrapper.getId() + "");
                // Same overlay for the wish state, compared against getWishst() == 1.
                if (!(load == null || load.isWish == (movieWrapper.getWishst() == 1))) {
                    movieWrapper.setWishst(load.isWish ? 1 : 0);
                    // Example: wishst 0 and wishNum 100 with a record saying wished becomes wishst
                    // 1 and wishNum 101. The adjustment is exactly one in either direction,
                    // matching the single flag flip.
                    movieWrapper.setWishNum(movieWrapper.getWishNum() + (!load.isWish ? -1 : 1));
                }
                return movieWrapper;
            }
        });
    }

    @Override
    public Observable<MovieTips> loadMovieTips(UseCaseRequest<Long> request) {
        // Unlike loadMovie, this honours the caller's cache policy and lets cached responses live
        // for ten minutes.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "0e0342d09b4c3ac871611d9c1c7a8341", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "0e0342d09b4c3ac871611d9c1c7a8341", new Class[]{UseCaseRequest.class}, Observable.class) : createService(request.cachePolicy.getValue(), CacheExpiry.TEN_MINUTES).getMovieTips(((Long) request.ext).longValue());
    }

    @Override
    public Observable<MovieActors> loadMovieActors(UseCaseRequest<Long> request) {
        // Same cache handling as loadMovieTips, keyed only by the movie id held in request.ext.
        return (Observable) (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "b769a7b3e3e73a746b535182f5f0b639", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "b769a7b3e3e73a746b535182f5f0b639", new Class[]{UseCaseRequest.class}, Observable.class) : createService(request.cachePolicy.getValue(), CacheExpiry.TEN_MINUTES).getMovieActorList(((Long) request.ext).longValue()));
    }

    @Override
    public Observable<HotCommentKeysWrapper> loadHotCommentKeys(UseCaseRequest<HotCommentKeysRequest> request) {
        // Ignores request.cachePolicy and always uses "force_network" with zero expiry. The
        // current login token is read at call time and sent along.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "feb9687877aa3987dc469bb505378b42", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "feb9687877aa3987dc469bb505378b42", new Class[]{UseCaseRequest.class}, Observable.class) : createService("force_network", CacheExpiry.ZERO).getHotCommentKeyList(((HotCommentKeysRequest) request.ext).movieId, this.loginSession.getToken());
    }

    @Override
    public Observable<DoSpamReportResult> reportSpam(UseCaseRequest<SpamReportRequest> request) {
        // Token and user id are read from the login session when the Observable is built, not when
        // it is subscribed.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "6bab8f8fdba5b34bc66e0293be3adcad", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "6bab8f8fdba5b34bc66e0293be3adcad", new Class[]{UseCaseRequest.class}, Observable.class) : createService(request.cachePolicy.getValue(), CacheExpiry.TEN_MINUTES).doSpamReport(this.loginSession.getToken(), this.loginSession.getUserId(), ((SpamReportRequest) request.ext).commentId);
    }

    @Override
    public Observable<? extends MovieComments> loadComments(UseCaseRequest<MovieCommentsRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "5d5f2c4acabeb250ac8585207ffe44b0", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "5d5f2c4acabeb250ac8585207ffe44b0", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Final so the map below and later steps can refer to the same request object.
        final MovieCommentsRequest movieCommentsRequest = (MovieCommentsRequest) request.ext;
        // Paging offset and limit both come from request.paging. Cache expiry is zero, so the
        // approve overlay is applied to fresh data.
        return createService(request.cachePolicy.getValue(), CacheExpiry.ZERO).getMovieComments(movieCommentsRequest.movieId, movieCommentsRequest.userId, movieCommentsRequest.type, movieCommentsRequest.isFlagged, movieCommentsRequest.pageSize, movieCommentsRequest.cursor, request.paging.getOffset(), request.paging.getLimit()).map(new Func1<MovieComments, MovieComments>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public MovieComments call(MovieComments movieComments) {
                if (PatchProxy.isSupport(new Object[]{movieComments}, this, changeQuickRedirect, false, "ab9852d76d696bae7e04236c71a6a71c", 4611686018427387904L, new Class[]{MovieComments.class}, MovieComments.class)) {
                    return (MovieComments) PatchProxy.accessDispatch(new Object[]{movieComments}, this, changeQuickRedirect, false, "ab9852d76d696bae7e04236c71a6a71c", new Class[]{MovieComments.class}, MovieComments.class);
                }
                // Hands each emitted page to syncComments, which changes the comments in place and
                // returns the same object.
                return MovieDetailRepositoryImpl.this.syncComments(movieComments);
            }
        });
    }

    /**
     * Applies the approve overlay to your own comment first, then each hot comment, then each
     * regular comment. If the same comment instance appears in two of these, the second pass finds
     * its flag already matching and does not change the count again.
     */
    private MovieComments syncComments(MovieComments movieComments) {
        if (PatchProxy.isSupport(new Object[]{movieComments}, this, changeQuickRedirect, false, "812fb642ce77a3dd7eada1078f0c3182", 4611686018427387904L, new Class[]{MovieComments.class}, MovieComments.class)) {
            return (MovieComments) PatchProxy.accessDispatch(new Object[]{movieComments}, this, changeQuickRedirect, false, "812fb642ce77a3dd7eada1078f0c3182", new Class[]{MovieComments.class}, MovieComments.class);
        } else if (movieComments != null) {
            if (movieComments.myComment != null) {
                syncCommentApprove(movieComments.myComment);
            }
            if (!CollectionUtils.isEmpty(movieComments.hotComments)) {
                for (int i = 0; i < movieComments.hotComments.size(); i++) {
                    syncCommentApprove(movieComments.hotComments.get(i));
                }
            }
            if (!CollectionUtils.isEmpty(movieComments.comments)) {
                for (int i2 = 0; i2 < movieComments.comments.size(); i2++) {
                    syncCommentApprove(movieComments.comments.get(i2));
                }
            }
        }
        return movieComments;
    }

    /**
     * Makes one comment's like state follow the locally saved approve record. When no record
     * exists, or the record already matches likedByCurrentUser, the comment is left as the server
     * sent it. This class only reads these records; it never saves one.
     */
    private void syncCommentApprove(MovieComment movieComment) {
        if (PatchProxy.isSupport(new Object[]{movieComment}, this, changeQuickRedirect, false, "d25eb43c481cbdc568eba8910d5851cf", 4611686018427387904L, new Class[]{MovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieComment}, this, changeQuickRedirect, false, "d25eb43c481cbdc568eba8910d5851cf", new Class[]{MovieComment.class}, Void.TYPE);
            return;
        }
        // The record key joins movie id and comment id with a dash; movie 42 and comment 7 give
        // "42-7".
        ShortCommentApproveSyncData load = SyncManager.getInstance(this.context).load(ShortCommentApproveSyncData.class, movieComment.movieId + "-" + movieComment.id);
        if (load != null && load.isApprove != movieComment.likedByCurrentUser) {
            if (load.isApprove) {
                movieComment.likedByCurrentUser = true;
                // Example: the server says not liked with upCount 10, but the record says
                // approved, so the comment becomes liked with upCount 11. The early return keeps
                // the decrement branch below from also running.
                movieComment.upCount++;
                return;
            }
            movieComment.likedByCurrentUser = false;
            // Example: the server says liked with upCount 11 and the record says not approved, so
            // the comment becomes not liked with upCount 10.
            movieComment.upCount--;
        }
    }

    @Override
    public Observable<MovieCommentList> loadCommentList(UseCaseRequest<MovieCommentsRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "5d743d16a74e661441912c8b4a57576d", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "5d743d16a74e661441912c8b4a57576d", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Same request shape as loadComments, but the response is parsed into a MovieCommentList.
        final MovieCommentsRequest movieCommentsRequest = (MovieCommentsRequest) request.ext;
        // The limit is fixed at 15 here. request.paging.getLimit() is not used; only the offset
        // comes from paging.
        return createService(request.cachePolicy.getValue(), CacheExpiry.ZERO).getMovieCommentList(movieCommentsRequest.movieId, movieCommentsRequest.userId, movieCommentsRequest.type, movieCommentsRequest.isFlagged, movieCommentsRequest.pageSize, movieCommentsRequest.cursor, request.paging.getOffset(), 15).map(new Func1<MovieCommentList, MovieCommentList>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public MovieCommentList call(MovieCommentList movieCommentList) {
                if (PatchProxy.isSupport(new Object[]{movieCommentList}, this, changeQuickRedirect, false, "e910a221beb8346cc0af375c1230b113", 4611686018427387904L, new Class[]{MovieCommentList.class}, MovieCommentList.class)) {
                    return (MovieCommentList) PatchProxy.accessDispatch(new Object[]{movieCommentList}, this, changeQuickRedirect, false, "e910a221beb8346cc0af375c1230b113", new Class[]{MovieCommentList.class}, MovieCommentList.class);
                }
                // Delegates to syncCommentList, which mirrors syncComments for this response type.
                return MovieDetailRepositoryImpl.this.syncCommentList(movieCommentList);
            }
        });
    }

    /**
     * Same order and null handling as syncComments: your own comment, then hot comments, then
     * regular comments, each passed to syncCommentApprove.
     */
    private MovieCommentList syncCommentList(MovieCommentList movieCommentList) {
        if (PatchProxy.isSupport(new Object[]{movieCommentList}, this, changeQuickRedirect, false, "0ad1603d93bbe6a6933639b28cbf1de9", 4611686018427387904L, new Class[]{MovieCommentList.class}, MovieCommentList.class)) {
            return (MovieCommentList) PatchProxy.accessDispatch(new Object[]{movieCommentList}, this, changeQuickRedirect, false, "0ad1603d93bbe6a6933639b28cbf1de9", new Class[]{MovieCommentList.class}, MovieCommentList.class);
        } else if (movieCommentList != null) {
            if (movieCommentList.myComment != null) {
                syncCommentApprove(movieCommentList.myComment);
            }
            if (!CollectionUtils.isEmpty(movieCommentList.hotComments)) {
                for (int i = 0; i < movieCommentList.hotComments.size(); i++) {
                    syncCommentApprove(movieCommentList.hotComments.get(i));
                }
            }
            if (!CollectionUtils.isEmpty(movieCommentList.comments)) {
                for (int i2 = 0; i2 < movieCommentList.comments.size(); i2++) {
                    syncCommentApprove(movieCommentList.comments.get(i2));
                }
            }
        }
        return movieCommentList;
    }

    @Override
    public Observable<? extends PageBase<NewsItem>> loadNewsPage(UseCaseRequest<Long> request) {
        // Only the movie id from request.ext varies. Every other argument is a fixed literal, so
        // request.paging has no effect on which news page is returned.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "af27ffa6f0562d122b47e68126d7943e", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "af27ffa6f0562d122b47e68126d7943e", new Class[]{UseCaseRequest.class}, Observable.class) : createService(request.cachePolicy.getValue(), CacheExpiry.TEN_MINUTES).getNewsSimpleList(0, ((Long) request.ext).longValue(), 0L, 0, 10);
    }

    @Override
    public Observable<Boolean> queryFlag(final UseCaseRequest<MovieFlagRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "c6ae8bd0af803d99c91fc490ddb65b1e", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "c6ae8bd0af803d99c91fc490ddb65b1e", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Chooses the wish or cancel-wish endpoint from the enabled flag; both force the network
        // with zero expiry. The save happens inside map, so a failed request emits an error and
        // leaves any earlier wish record unchanged.
        return (((MovieFlagRequest) request.ext).enabled ? createService("force_network", CacheExpiry.ZERO).doMovieWish(((MovieFlagRequest) request.ext).movieId) : createService("force_network", CacheExpiry.ZERO).cancelMovieWish(((MovieFlagRequest) request.ext).movieId)).map(new Func1<DoWishResult, Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(DoWishResult doWishResult) {
                if (PatchProxy.isSupport(new Object[]{doWishResult}, this, changeQuickRedirect, false, "18c046dbf2867d2ee3e3505748e527f8", 4611686018427387904L, new Class[]{DoWishResult.class}, Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{doWishResult}, this, changeQuickRedirect, false, "18c046dbf2867d2ee3e3505748e527f8", new Class[]{DoWishResult.class}, Boolean.class);
                }
                // Records the requested state, which loadMovie later overlays onto wishst and
                // wishNum for this movie.
                WishSyncData wishSyncData = new WishSyncData(((MovieFlagRequest) request.ext).movieId, ((MovieFlagRequest) request.ext).enabled);
                SyncManager.getInstance(MovieDetailRepositoryImpl.this.context).save(wishSyncData);
                // The Boolean emitted is the state that was requested. Nothing in the DoWishResult
                // is read.
                return Boolean.valueOf(((MovieFlagRequest) request.ext).enabled);
            }
        });
    }

    @Override
    public Observable<MovieFlags> loadMovieData(final UseCaseRequest<MovieToggleRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "10b9b9bbebb6d4ef80a163961a8e22ee", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "10b9b9bbebb6d4ef80a163961a8e22ee", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Sends the viewed toggle as a form-encoded request. doOnNext saves a record as a side
        // effect and passes the server's MovieFlags on unchanged.
        return createService("force_network", CacheExpiry.ZERO).addMovieViewed(((MovieToggleRequest) request.ext).movieId, ((MovieToggleRequest) request.ext).enabled, "application/x-www-form-urlencoded").doOnNext(new Action1() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object o) {
                // The raw Action1 receives Object, so each item is cast to MovieFlags here. An
                // item of another type throws ClassCastException, which reaches subscribers as an
                // error.
                handleFlags((MovieFlags) o);
            }

            public void handleFlags(MovieFlags movieFlags) {
                if (PatchProxy.isSupport(new Object[]{movieFlags}, this, changeQuickRedirect, false, "154a6be77ad5e84c55e3f756e334e6a1", 4611686018427387904L, new Class[]{MovieFlags.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{movieFlags}, this, changeQuickRedirect, false, "154a6be77ad5e84c55e3f756e334e6a1", new Class[]{MovieFlags.class}, Void.TYPE);
                } else if (movieFlags != null && movieFlags.isSelected) {
                    ViewedSyncData viewedSyncData = new ViewedSyncData(((MovieToggleRequest) request.ext).movieId, true);
                    SyncManager.getInstance(MovieDetailRepositoryImpl.this.context).save(viewedSyncData);
                }
            }
        });
    }

    @Override
    public Observable<MovieDetailBox> loadMovieDetailBox(UseCaseRequest<Long> request) {
        // Always forces the network with zero expiry, keyed by the movie id in request.ext.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "f06d68801b90fe294f2d5433304ebc0f", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "f06d68801b90fe294f2d5433304ebc0f", new Class[]{UseCaseRequest.class}, Observable.class) : createService("force_network", CacheExpiry.ZERO).getMovieBox(((Long) request.ext).longValue());
    }

    @Override
    public Observable<EditCommentTips> loadEditCommentTips(UseCaseRequest<EditCommentRequest> request) {
        // Sends the draft content and comment id, forcing the network with zero expiry. The map
        // passes each EditCommentTips through unchanged.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "75164039db72f0d1ec38c0002709b9c5", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "75164039db72f0d1ec38c0002709b9c5", new Class[]{UseCaseRequest.class}, Observable.class) : createService("force_network", CacheExpiry.ZERO).getEditCommentTips(((EditCommentRequest) request.ext).content, ((EditCommentRequest) request.ext).commentId).map(new Func1<EditCommentTips, EditCommentTips>() {
            @Override
            public EditCommentTips call(EditCommentTips editCommentTips) {
                return editCommentTips;
            }
        });
    }

    @Override
    public Observable<MovieActorGroupList> loadActorGroups(UseCaseRequest<Long> request) {
        // The only method here that prefers the cache, with a six-hour expiry, so repeated opens
        // of the same movie can skip the network.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "5592ceb375a57a665837ae5e61c785ca", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "5592ceb375a57a665837ae5e61c785ca", new Class[]{UseCaseRequest.class}, Observable.class) : createService("prefer_cache", CacheExpiry.SIX_HOURS).getMovieActorGroupList(((Long) request.ext).longValue());
    }

    @Override
    public Observable<Long> loadCount(final UseCaseRequest<MovieStateRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "d6e5e7c429698989d4f125984bf3e4b5", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "d6e5e7c429698989d4f125984bf3e4b5", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // enabled picks between adding and deleting the watching mark; only the add call sends a
        // form-encoded content type. The emitted Long comes from the server's IdWrapper.
        return (((MovieStateRequest) request.ext).enabled ? createService("force_network", CacheExpiry.ZERO).doMovieWatching(((MovieStateRequest) request.ext).movieId, "application/x-www-form-urlencoded") : createService("force_network", CacheExpiry.ZERO).deleteMovieWatching(((MovieStateRequest) request.ext).movieId)).map(new Func1<IdWrapper, Long>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Long call(IdWrapper idWrapper) {
                if (PatchProxy.isSupport(new Object[]{idWrapper}, this, changeQuickRedirect, false, "ca61bf4cc2c061a1df944877f4c4620d", 4611686018427387904L, new Class[]{IdWrapper.class}, Long.class)) {
                    return (Long) PatchProxy.accessDispatch(new Object[]{idWrapper}, this, changeQuickRedirect, false, "ca61bf4cc2c061a1df944877f4c4620d", new Class[]{IdWrapper.class}, Long.class);
                } else if (idWrapper != null) {
                    WatchSyncData watchSyncData = new WatchSyncData(((MovieStateRequest) request.ext).movieId, ((MovieStateRequest) request.ext).enabled);
                    // Saved only after a non-null response, so loadMovie overlays bingeWatchst and
                    // bingeWatch only for toggles the server answered.
                    SyncManager.getInstance(MovieDetailRepositoryImpl.this.context).save(watchSyncData);
                    return idWrapper.id;
                } else {
                    return 0L;
                }
            }
        });
    }
}
