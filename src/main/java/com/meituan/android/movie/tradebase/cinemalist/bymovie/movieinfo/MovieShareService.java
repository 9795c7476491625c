/*
 * Wraps two Retrofit endpoints behind ServiceProxyFactory: one returns a count for a user, and the
 * other returns a movie's comment list reduced to a single MovieComment. The constructor looks up
 * an ILoginSession through ServiceProviderLoader, and both fetch methods read the token or user id
 * from it when they are called. Responses arrive wrapped in MovieResponseAdapter and are unwrapped
 * by getDataExtractor before any further mapping. getInstance builds a new service on each call
 * rather than returning a shared one.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.support.annotation.Keep;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.service.ServiceProxyFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Query;

import java.io.Serializable;

import rx.Observable;

public class MovieShareService extends ServiceProxyFactory<MovieShareService.MovieShareApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in the constructor unless PatchProxy takes over. fetchRecordCount and
     * fetchMovieComments dereference it, so it must be non-null before either is called.
     */
    public ILoginSession loginSession2;

    public interface MovieShareApi {
        /**
         * fetchMovieComments always passes true for containSelfComment, together with the
         * session's user id.
         */
        @GET("review/v1/comments.json")
        Observable<MovieResponseAdapter<MovieCommentList>> getMovieCommentList(@Query("movieId") long movieId, @Query("userId") long userId, @Query("containSelfComment") boolean containSelfComment);

        /**
         * Only the count request carries IGNORE_CACHE; the comment list request has no Cache
         * annotation. The token travels in a header and the user id in the query string.
         */
        @Cache(CachePolicy.IGNORE_CACHE)
        @GET("/review/v1/user/marked/movie/count.json")
        Observable<MovieResponseAdapter<MovieRecordCount>> getRecordCount(@Query("userId") long userId, @Header("token") String token);
    }

    @Keep
    public static class MovieComment implements Serializable {
        /**
         * The only field this type carries. MovieCommentConsumer and MovieCommentMapper cast
         * stream items to this type.
         */
        public float score;
    }

    @Keep
    public static class MovieCommentList implements Serializable {
        /**
         * Null unless the response sets it; getMyComment returns it unchanged.
         */
        public MovieComment myComment;
    }

    public MovieShareService(IMovieRetrofitFacade iMovieRetrofitFacade) {
        super(iMovieRetrofitFacade, MovieShareApi.class);
        if (PatchProxy.isSupport(new Object[]{iMovieRetrofitFacade}, this, changeQuickRedirect, false, "cc184c1c6e587a9b68ed45a2876113c4", 6917529027641081856L, new Class[]{IMovieRetrofitFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iMovieRetrofitFacade}, this, changeQuickRedirect, false, "cc184c1c6e587a9b68ed45a2876113c4", new Class[]{IMovieRetrofitFacade.class}, Void.TYPE);
        } else {
            // Resolved once per instance from the application context. The token and user id are
            // still read from it on each fetch call.
            this.loginSession2 = (ILoginSession) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), ILoginSession.class);
        }
    }

    public static MovieShareService getInstance() {
        // Returns a new instance on every call, and each one resolves its own ILoginSession.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4f498a05fa1abd16598dea465f7e6685", 4611686018427387904L, new Class[0], MovieShareService.class) ? (MovieShareService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4f498a05fa1abd16598dea465f7e6685", new Class[0], MovieShareService.class) : new MovieShareService(MovieRetrofitFacadeHolder.getFacade());
    }

    public Observable<MovieRecordCount> fetchRecordCount(long userId) {
        // The token is read when this method runs, not when the Observable is subscribed.
        // getDataExtractor maps the wrapped response to its MovieRecordCount payload.
        return PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, "1efd6b8e59b8ce3c0c221a5759b1b483", 4611686018427387904L, new Class[]{Long.TYPE}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, "1efd6b8e59b8ce3c0c221a5759b1b483", new Class[]{Long.TYPE}, Observable.class) : ((MovieShareApi) getService(true)).getRecordCount(userId, this.loginSession2.getToken()).map(getDataExtractor());
    }

    public Observable<MovieComment> fetchMovieComments(long movieId) {
        // Two maps run in order: getDataExtractor unwraps the MovieResponseAdapter to a
        // MovieCommentList, then ShareCommentFunc.getInstance() turns it into a MovieComment. The
        // user id is read when this method is called, so a login that happens after the Observable
        // is built is not reflected.
        return PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "881fe9d9b556d98305b2817051e4e226", 4611686018427387904L, new Class[]{Long.TYPE}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "881fe9d9b556d98305b2817051e4e226", new Class[]{Long.TYPE}, Observable.class) : ((MovieShareApi) getService(true)).getMovieCommentList(movieId, this.loginSession2.getUserId(), true).map(getDataExtractor()).map(ShareCommentFunc.getInstance());
    }

    public static MovieComment getMyComment(MovieCommentList movieCommentList) {
        // Throws NullPointerException on a null list. A null myComment is returned as null.
        return PatchProxy.isSupport(new Object[]{movieCommentList}, null, changeQuickRedirect, true, "2c5b5faf5ec2d112f1cc2e48d4ad4a81", 4611686018427387904L, new Class[]{MovieCommentList.class}, MovieComment.class) ? (MovieComment) PatchProxy.accessDispatch(new Object[]{movieCommentList}, null, changeQuickRedirect, true, "2c5b5faf5ec2d112f1cc2e48d4ad4a81", new Class[]{MovieCommentList.class}, MovieComment.class) : movieCommentList.myComment;
    }
}
