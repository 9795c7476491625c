/*
 * Adds a cinema to the user's collection or removes it over HTTP, and records each successful
 * change locally. The constructor binds the CollectApi Retrofit interface to the facade from
 * MovieRetrofitFacadeHolder through ServiceProxyFactory. collectCinema picks doCollect, a form
 * POST, or cancelCollect, a DELETE with query and header. It then maps each CollectResponse to a
 * Boolean. Only when the response reports success does it save a CollectionSyncData holding the
 * cinema id and the new collected flag to SyncManager.
 */
package com.calrevex.trade.cinema;

import android.support.annotation.Keep;

import com.calrevex.base.init.AppContext;
import com.drarevel.android.data.search.vertical.model.CollectionSyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.service.ServiceProxyFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class CalrevexCinemaCollectService extends ServiceProxyFactory<CalrevexCinemaCollectService.CollectApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Success requires both a data object and data.success true, so a response without data counts
     * as failure.
     */
    @Keep
    public static class CollectResponse implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Data data;

        public CollectResponse() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2db8c83ed0836f979a73984f6b0fc091", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2db8c83ed0836f979a73984f6b0fc091", new Class[0], Void.TYPE);
            }
        }

        public boolean isSuccess() {
            return this.data != null && this.data.success;
        }
    }

    @Keep
    public static class Data implements Serializable {
        Data() {
        }

        public boolean success;
    }

    public interface CollectApi {
        /**
         * Both calls use the same path, so the HTTP method alone decides whether the cinema is
         * added or removed. cancelCollect sends the id as a query parameter plus a header named
         * cinemaCollect carrying the caller's value.
         */
        @DELETE("/dianying/v1/user/collect/cinemas.json")
        rx.Observable<CollectResponse> cancelCollect(@Query("cinema_id") String cinemaId, @Header("cinemaCollect") String cinemaCollect);

        /**
         * FieldMap entries are sent as form fields, which is why FormUrlEncoded is required here.
         */
        @FormUrlEncoded
        @POST("/dianying/v1/user/collect/cinemas.json")
        rx.Observable<CollectResponse> doCollect(@FieldMap Map<String, String> map);
    }

    /**
     * Not a singleton: every call constructs a new service and binds the API again.
     */
    public static CalrevexCinemaCollectService getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "39fac04b7a424061d4a406870cedaac8", 4611686018427387904L, new Class[0], CalrevexCinemaCollectService.class) ? (CalrevexCinemaCollectService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "39fac04b7a424061d4a406870cedaac8", new Class[0], CalrevexCinemaCollectService.class) : new CalrevexCinemaCollectService();
    }

    /**
     * On success it first saves a CollectionSyncData marking cinemaId as collected (true), then
     * returns true. On failure it saves nothing and returns false. A null response throws
     * NullPointerException.
     */
    private static Boolean syncCollectResult(long cinemaId, CollectResponse response) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId), response}, null, changeQuickRedirect, true, "b0ad886955d03c79f6d1272af7c1ff3c", 4611686018427387904L, new Class[]{Long.TYPE, CollectResponse.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId), response}, null, changeQuickRedirect, true, "b0ad886955d03c79f6d1272af7c1ff3c", new Class[]{Long.TYPE, CollectResponse.class}, Boolean.class);
        }
        if (!response.isSuccess()) {
            return false;
        }
        CollectionSyncData data = new CollectionSyncData(cinemaId, true);
        SyncManager.getInstance(AppContext.getContext()).save(data);
        return true;
    }

    /**
     * Public wrapper with no redirect check of its own; it returns syncCollectResult's answer
     * unchanged.
     */
    public static Boolean onCollectResult(long cinemaId, CollectResponse response) {
        return syncCollectResult(cinemaId, response);
    }

    public CalrevexCinemaCollectService() {
        super(MovieRetrofitFacadeHolder.getFacade(), CollectApi.class);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30917c661b800f4a518a67a3492f373f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30917c661b800f4a518a67a3492f373f", new Class[0], Void.TYPE);
        }
    }

    /**
     * Example: collectCinema(42, true) posts cinema_id=42 and, on success, saves (42, collected)
     * and emits true. collectCinema(42, false) sends a DELETE with cinema_id=42 and, on success,
     * saves (42, not collected).
     */
    public rx.Observable<Boolean> collectCinema(final long cinemaId, boolean collect) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId), new Byte(collect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1c0b5f452cef6f61f5f62b4668b69c3a", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId), new Byte(collect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1c0b5f452cef6f61f5f62b4668b69c3a", new Class[]{Long.TYPE, Boolean.TYPE}, rx.Observable.class);
        }
        // TreeMap keeps form fields in key order; here it holds the single cinema_id entry.
        Map<String, String> params = new TreeMap<>();
        params.put("cinema_id", String.valueOf(cinemaId));
        if (collect) {
            return ((CollectApi) getDefaultService()).doCollect(params).map(CollectResultFunc.create(cinemaId));
        }
        // cinemaId is final so this anonymous mapper can read it; the header value is the fixed
        // string cinemaCollect.
        return ((CollectApi) getDefaultService()).cancelCollect(String.valueOf(cinemaId), "cinemaCollect").map(new rx.functions.Func1<CollectResponse, Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(CollectResponse response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "2d9e88e70cecadc1def07d4b0b679c79", 4611686018427387904L, new Class[]{CollectResponse.class}, Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "2d9e88e70cecadc1def07d4b0b679c79", new Class[]{CollectResponse.class}, Boolean.class);
                }
                // Matches syncCollectResult except that the saved flag is false. A failed response
                // emits false and leaves local sync data unchanged.
                if (response.isSuccess()) {
                    CollectionSyncData data = new CollectionSyncData(cinemaId, false);
                    SyncManager.getInstance(AppContext.getContext()).save(data);
                }
                return response.isSuccess();
            }
        });
    }
}
