/*
 * Builds a Retrofit client for the copy writer download and exposes one call that fetches the
 * latest bean. fetchCopyWriter sends the app id, version and app key that CopyWriterManager reads
 * from prefs, including the version recorded by init. It then unwraps each response with
 * getDataExtractor.
 */
package com.meituan.android.movie.tradebase.indep.copywriter;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.indep.copywriter.model.MovieCopyWriterBean;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.service.ServiceProxyFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

public class MovieCopyWriterService extends ServiceProxyFactory<MovieCopyWriterService.MovieCopyWriterApi> {
    public static ChangeQuickRedirect quickRedirect;

    public MovieCopyWriterService(IMovieRetrofitFacade movieRetrofitFacade) {
        super(movieRetrofitFacade, MovieCopyWriterApi.class);
        if (PatchProxy.isSupport(new Object[]{movieRetrofitFacade}, this, quickRedirect, false, "42674aeb12ff3a992e691d9106d298c0", 6917529027641081856L, new Class[]{IMovieRetrofitFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieRetrofitFacade}, this, quickRedirect, false, "42674aeb12ff3a992e691d9106d298c0", new Class[]{IMovieRetrofitFacade.class}, Void.TYPE);
        }
    }

    /**
     * Creates a new service on every call instead of caching one, using the facade
     * MovieRetrofitFacadeHolder currently holds.
     */
    public static MovieCopyWriterService getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "2856367cb1fe068fdb74cf81f7cbbebf", 4611686018427387904L, new Class[0], MovieCopyWriterService.class)) {
            return (MovieCopyWriterService) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "2856367cb1fe068fdb74cf81f7cbbebf", new Class[0], MovieCopyWriterService.class);
        }
        return new MovieCopyWriterService(MovieRetrofitFacadeHolder.getFacade());
    }

    public rx.Observable<MovieCopyWriterBean> fetchCopyWriter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "75b4c70166c06bb09aa8e942434fd1f3", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "75b4c70166c06bb09aa8e942434fd1f3", new Class[0], rx.Observable.class);
        }
        // clientType is fixed at 1, and versionId is whatever getAppVersion returns at this
        // moment. Each response maps to a MovieCopyWriterBean, and storing it takes a separate
        // updateBean call.
        return ((MovieCopyWriterApi) getService(true)).downloadCopyWriter(1, CopyWriterManager.getInstance().getAppId(), CopyWriterManager.getInstance().getAppVersion(), CopyWriterManager.getInstance().getAppKey()).map(getDataExtractor());
    }

    public interface MovieCopyWriterApi {
        @GET("https://config.movieapp.example/api/alert/getUpdates.json")
        rx.Observable<MovieResponseAdapter<MovieCopyWriterBean>> downloadCopyWriter(@Query("clientType") int clientType, @Query("appId") int appId, @Query("versionId") int versionId, @Query("appKey") String appKey);
    }
}
