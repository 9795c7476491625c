/*
 * Serves movie release data (box office, two paged movie lists, trailers, a fixed-size movie list
 * and filtered results) as RxJava Observables. Callers get the shared instance through
 * getInstance, whose first call fixes the application context and the services looked up from it.
 * Each public method reads the cache policy from its UseCaseRequest, pairs it with a fixed expiry,
 * and passes both to createService before calling one endpoint. Every method first checks
 * PatchProxy.isSupport and, when it reports true, returns the PatchProxy.accessDispatch result
 * instead of running its own body.
 */
package com.drarevel.android.data.mediumstudio.moviereleaselist;

import android.content.Context;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;

import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.UpcomingTrailer;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.CacheExpiry;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MovieReleaseListRepository implements com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.MovieReleaseListRepository {
    /**
     * Static hook read by every PatchProxy.isSupport check below; that check decides whether a
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance hands a fully constructed instance to
     * threads that skip the synchronized block.
     */
    private static volatile MovieReleaseListRepository instance;
    private INetService netService;
    private Context context;
    private ILoginSession loginSession;

    /**
     * Creates the single instance lazily under a lock on the class, checking for null again inside
     * the lock so two racing callers build only one. Only the first call's context is used, and
     * later arguments are ignored. A null context on that first call throws NullPointerException
     * from getApplicationContext.
     */
    public static MovieReleaseListRepository getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "1ebe4705c3cd40dc6fb8377728b7cece", 4611686018427387904L, new Class[]{Context.class}, MovieReleaseListRepository.class)) {
            return (MovieReleaseListRepository) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "1ebe4705c3cd40dc6fb8377728b7cece", new Class[]{Context.class}, MovieReleaseListRepository.class);
        }
        if (instance == null) {
            synchronized (MovieReleaseListRepository.class) {
                if (instance == null) {
                    // Stores the application context rather than the caller's, so the long-lived
                    // singleton does not keep a short-lived context such as an Activity.
                    instance = new MovieReleaseListRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Public, so instances other than the shared one can be built; the given context is stored as
     * is and used to look up both services.
     */
    public MovieReleaseListRepository(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "12afd121cc48ece1f92654bf736c22c2", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "12afd121cc48ece1f92654bf736c22c2", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        netService = (INetService) ServiceProviderLoader.getProvider(context, INetService.class);
        loginSession = (ILoginSession) ServiceProviderLoader.getProvider(context, ILoginSession.class);
    }

    /**
     * Builds the endpoint interface through netService.create with the request's cache policy
     * string and an expiry chosen by each caller.
     */
    private MovieReleaseListService createService(String cachePolicy, String cacheExpiry) {
        if (PatchProxy.isSupport(new Object[]{cachePolicy, cacheExpiry}, this, changeQuickRedirect, false, "7be86424b838428ddc252532b8c72a01", 4611686018427387904L, new Class[]{String.class, String.class}, MovieReleaseListService.class)) {
            return (MovieReleaseListService) PatchProxy.accessDispatch(new Object[]{cachePolicy, cacheExpiry}, this, changeQuickRedirect, false, "7be86424b838428ddc252532b8c72a01", new Class[]{String.class, String.class}, MovieReleaseListService.class);
        }
        return netService.create(MovieReleaseListService.class, cachePolicy, cacheExpiry);
    }

    /**
     * Box office data is cached for six hours, while the other endpoints here use fifteen minutes.
     */
    @Override
    public Observable<BigBoxInfoWrapper> getBigBoxInfo(UseCaseRequest<Void> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "d487f94d6e75a00c8f19138c34b98615", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "d487f94d6e75a00c8f19138c34b98615", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        return createService(request.cachePolicy.getValue(), CacheExpiry.SIX_HOURS).getBoxOfficeData();
    }

    /**
     * Fetches getOnshowMovieList at the page offset. The double cast through raw Observable only
     * relabels the element type and converts nothing at runtime, so each emitted object must
     * already be a PageBase<Movie>.
     */
    @Override
    public Observable<PageBase<Movie>> getWillReleaseMovies(UseCaseRequest<Void> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "f604453b9db579c536fb06ca04a232ef", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "f604453b9db579c536fb06ca04a232ef", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        return (Observable<PageBase<Movie>>) (Observable) createService(request.cachePolicy.getValue(), CacheExpiry.FIFTEEN_MINUTES).getOnshowMovieList(request.paging.getOffset());
    }

    /**
     * Same pattern as getWillReleaseMovies, but it calls getUpcommingMovieList at the request's
     * page offset.
     */
    @Override
    public Observable<PageBase<Movie>> getHotReleaseMovies(UseCaseRequest<Void> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "73aa383bbf5d0dead537d3831305c833", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "73aa383bbf5d0dead537d3831305c833", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        return (Observable<PageBase<Movie>>) (Observable) createService(request.cachePolicy.getValue(), CacheExpiry.FIFTEEN_MINUTES).getUpcommingMovieList(request.paging.getOffset());
    }

    @Override
    public Observable<List<UpcomingTrailer>> getUpcomingTrailers(UseCaseRequest<Void> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "72312fb4afa022d3116ae3411edccba5", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "72312fb4afa022d3116ae3411edccba5", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        return createService(request.cachePolicy.getValue(), CacheExpiry.FIFTEEN_MINUTES).getUpComingTrailer();
    }

    /**
     * Ignores request.paging and always passes the fixed arguments 0 and 50, then maps each
     * response to its data list.
     */
    @Override
    public Observable<List<Movie>> getMovieList(UseCaseRequest<Void> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "9cc924e25fc92e911c09db718657c8b0", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "9cc924e25fc92e911c09db718657c8b0", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        return createService(request.cachePolicy.getValue(), CacheExpiry.FIFTEEN_MINUTES).getMostExpectMovieListRequest(0, 50).map(new Func1<UpcomingExectedMovieList, List<Movie>>() {
            @Override
            public List<Movie> call(UpcomingExectedMovieList upcomingExectedMovieList) {
                // A response whose data is null emits null, not an empty list.
                return upcomingExectedMovieList.data;
            }
        });
    }

    /**
     * Passes onlyWish and keyword from the ReleaseFilter to getMovieListById, using the request's
     * cache policy and a fifteen-minute expiry. The keyword goes through unchanged.
     */
    @Override
    public Observable<PageBase<Movie>> getFilteredMovies(UseCaseRequest<ReleaseFilter> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "f3dad7a1e44b95bb0e5656cc36572e98", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "f3dad7a1e44b95bb0e5656cc36572e98", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // The boolean flag is encoded as the string "1" or "0"; request.ext must be non-null.
        return (Observable<PageBase<Movie>>) (Observable) createService(request.cachePolicy.getValue(), CacheExpiry.FIFTEEN_MINUTES).getMovieListById(request.ext.onlyWish ? "1" : "0", request.ext.keyword);
    }
}
