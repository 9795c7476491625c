/*
 * Builds the request for the dynamic map configuration. config() first fills the caller's
 * parameter map with the SDK key, the stored uuid, the stored signature and the current time, then
 * passes the map to a Retrofit-style GET on "config" whose body is parsed as BaseBean<Config>. The
 * CommonApi proxy is created once in the static initializer from ApiClient and shared by every
 * call. The returned Call is not run here; the caller decides when and how to execute it.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.network.ApiClient;
import com.sankuai.meituan.mapsdk.mapcore.preference.MapSdkPreference;
import com.sankuai.meituan.mapsdk.mapcore.utils.MetaDataReader;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

public class CommonManager {

    /**
     * Query-parameter names written by preInject; any caller entry under one of these keys is
     * overwritten.
     */
    public static final String KEY = "key";
    public static final String TIMESTAMP = "timestamp";
    public static final String SIG = "sig";
    public static final String UUID = "uuid";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once at class load and shared; it stays null when PatchProxy takes over the static
     * block.
     */
    private static final CommonApi SEARCH_API;


    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7f67cc0d429088cbdc840e7046b296c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7f67cc0d429088cbdc840e7046b296c1", new Class[0], Void.TYPE);
            SEARCH_API = null;
        } else {
            SEARCH_API = ApiClient.INSTANCE.create(CommonApi.class);
        }
    }

    public CommonManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b72e941e60006c20ab0373123ef1ad3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b72e941e60006c20ab0373123ef1ad3", new Class[0], Void.TYPE);
        }
    }

    /**
     * 获取动态配置信息
     */
    public static Call<BaseBean<Config>> config(Context context, Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{context, params}, null, changeQuickRedirect, true, "f33479f88f9f1e9d7609389265abf6be", 4611686018427387904L, new Class[]{Context.class, Map.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{context, params}, null, changeQuickRedirect, true, "f33479f88f9f1e9d7609389265abf6be", new Class[]{Context.class, Map.class}, Call.class);
        }
        // The map is filled before it is passed on, so the request carries the common fields
        // alongside the caller's own entries.
        preInject(context, params);
        return SEARCH_API.config(params);
    }

    /**
     * 接口公共字段注入
     */
    public static void preInject(Context context, Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{context, params}, null, changeQuickRedirect, true, "0ef0fdc3b4f782f4c00600ec29087471", 4611686018427387904L, new Class[]{Context.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, params}, null, changeQuickRedirect, true, "0ef0fdc3b4f782f4c00600ec29087471", new Class[]{Context.class, Map.class}, Void.TYPE);
            return;
        }
        // params must be mutable. Each put replaces an earlier value, and the timestamp is the
        // current time in milliseconds since the epoch as a decimal string, taken anew on every
        // call.
        MapSdkPreference pref = MapSdkPreference.getInstance(context);
        params.put(KEY, MetaDataReader.getMapSdkKey(context));
        params.put(UUID, pref.getUuid());
        params.put(SIG, pref.getSig());
        params.put(TIMESTAMP, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Retrofit-style service: the relative path "config" is resolved against ApiClient's base URL,
     * and every map entry becomes a query parameter.
     */
    public interface CommonApi {
        @GET("config")
        Call<BaseBean<Config>> config(@QueryMap Map<String, String> map);
    }
}
