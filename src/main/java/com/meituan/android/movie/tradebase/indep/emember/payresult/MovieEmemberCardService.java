/*
 * Fetches the status of a discount card application over HTTP as an Rx Observable.
 * queryEmemberCardStatus puts the application id, card id and channel id into a string query map
 * and gets the Retrofit proxy of MovieEmemberCardApi from the base factory. It then composes
 * injectParams with that map and maps the wrapped MovieResponseAdapter response through
 * getDataExtractor to the bare status info. The refresh flag is only handed to getService.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.service.ServiceProxyFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

public class MovieEmemberCardService extends ServiceProxyFactory<MovieEmemberCardService.MovieEmemberCardApi> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Each call builds a new service around the facade from MovieRetrofitFacadeHolder, and no
     * instance is cached here.
     */
    public static MovieEmemberCardService getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "a104765bb6109c2dba21a2a02811cad0", 4611686018427387904L, new Class[0], MovieEmemberCardService.class) ? (MovieEmemberCardService) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "a104765bb6109c2dba21a2a02811cad0", new Class[0], MovieEmemberCardService.class) : new MovieEmemberCardService(MovieRetrofitFacadeHolder.getFacade());
    }

    public MovieEmemberCardService(IMovieRetrofitFacade movieRetrofitFacade) {
        super(movieRetrofitFacade, MovieEmemberCardApi.class);
        if (PatchProxy.isSupport(new Object[]{movieRetrofitFacade}, this, patchRedirect, false, "9fd012ce49d52d69c829bb21c834aa9b", 6917529027641081856L, new Class[]{IMovieRetrofitFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieRetrofitFacade}, this, patchRedirect, false, "9fd012ce49d52d69c829bb21c834aa9b", new Class[]{IMovieRetrofitFacade.class}, Void.TYPE);
        }
    }

    public rx.Observable<MovieEmemberCardStatusInfo> queryEmemberCardStatus(long applyOrderId, long ememberCardId, boolean refresh) {
        // If a patch is registered, it supplies the Observable and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Long(applyOrderId), new Long(ememberCardId), new Byte(refresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "74274c800d8ad979a4583380fd37f37f", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(applyOrderId), new Long(ememberCardId), new Byte(refresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "74274c800d8ad979a4583380fd37f37f", new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, rx.Observable.class);
        }
        // Ids become decimal strings because the map holds only strings; for example, applyOrderId
        // 42 is sent as "42".
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("applyOrderId", String.valueOf(applyOrderId));
        hashMap.put("ememberCardId", String.valueOf(ememberCardId));
        hashMap.put("channelId", String.valueOf(getChannelId()));
        // injectParams receives the same map that the request uses. The final map step unwraps the
        // adapter, so subscribers get MovieEmemberCardStatusInfo.
        return ((MovieEmemberCardApi) getService(refresh)).getEmemberCardStatusInfo(hashMap).compose(injectParams((Object) hashMap)).map(getDataExtractor());
    }

    public interface MovieEmemberCardApi {
        @GET("/emember/v2/discountCard/apply/status.json")
        rx.Observable<MovieResponseAdapter<MovieEmemberCardStatusInfo>> getEmemberCardStatusInfo(@QueryMap Map<String, String> map);
    }
}
