/*
 * Fetches the guide-share data for a movie as an RxJava Observable. The constructor obtains a
 * ShareService implementation from NetworkClient, and fetchGuideShareInfo adds the current user's
 * token as a query parameter and delegates to that service's getGuideShareInfo.
 */
package com.calrevex.base.network;

import com.calrevex.base.UserAccount;
import com.calrevex.base.knb.GuideShareResult;
import com.google.gson.Gson;
import com.meituan.android.movie.cache.CacheKeyGenerator;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

public class ShareServiceImpl {

    // Set by the Robust hotfix runtime to redirect patched methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    private ShareService shareService;

    /**
     * Not a singleton: without a redirect, every call builds a new ShareServiceImpl and, with it,
     * a new service from NetworkClient.
     */
    public static ShareServiceImpl getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9ec8c778fa784ddb3b454a6e8e2d220f", 4611686018427387904L, new Class[0], ShareServiceImpl.class) ? (ShareServiceImpl) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9ec8c778fa784ddb3b454a6e8e2d220f", new Class[0], ShareServiceImpl.class) : new ShareServiceImpl();
    }

    public ShareServiceImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be50ebeece26fa7c8101bddd2e38ce99", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be50ebeece26fa7c8101bddd2e38ce99", new Class[0], Void.TYPE);
        } else {
            // The service is built with CachePolicy.UNSPECIFIED, a fresh CacheKeyGenerator and a
            // default Gson instance.
            this.shareService = NetworkClient.getInstance().getService(ShareService.class, CachePolicy.UNSPECIFIED, new CacheKeyGenerator(), new Gson());
        }
    }

    public rx.Observable<GuideShareResult> fetchGuideShareInfo(String movieId) {
        if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, false, "094a4bd9de5cc0d7c02bc94687231d76", 4611686018427387904L, new Class[]{String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, false, "094a4bd9de5cc0d7c02bc94687231d76", new Class[]{String.class}, rx.Observable.class);
        }
        // The map holds a single entry whose value is the token from UserAccount; a null token
        // goes into the map as is, since HashMap accepts null values.
        HashMap hashMap = new HashMap();
        hashMap.put("toke", UserAccount.getInstance().getToken());
        return this.shareService.getGuideShareInfo(movieId, hashMap);
    }

    public interface ShareService {
        /**
         * The movieId path segment is filled from the movieId argument of fetchGuideShareInfo.
         */
        @GET("https://m.movie-app.example/newGuide/share/{movieId}.json")
        rx.Observable<GuideShareResult> getGuideShareInfo(@Path("movieId") String movieId, @QueryMap Map<String, String> map);
    }
}
