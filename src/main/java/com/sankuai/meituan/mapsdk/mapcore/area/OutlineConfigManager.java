/*
 * Requests the outline configuration through the shared ApiClient and returns an unexecuted Call
 * whose body is typed as a BaseBean wrapping an OutlineConfig. getOutlineConfig builds the query
 * map from an optional version and whatever preInject from CommonManager places in it. The AreaApi
 * service, created once in the static block, turns that map into a GET on the outlineConfig path.
 */
package com.sankuai.meituan.mapsdk.mapcore.area;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.config.CommonManager;
import com.sankuai.meituan.mapsdk.mapcore.network.ApiClient;
import com.sankuai.meituan.mapsdk.mapcore.outline.GeoJson;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉取outlineconfig的接口
 */
public class OutlineConfigManager extends CommonManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final AreaApi areaApi;

    static {
        if (PatchProxy.isSupport(new Object[0], null, OutlineConfigManager.changeQuickRedirect, true, "b2af697ba6df7022b3bf2f5c9baafc0d", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, OutlineConfigManager.changeQuickRedirect, true, "b2af697ba6df7022b3bf2f5c9baafc0d", new Class[0], void.class);
            // areaApi is final, so Java requires it to be assigned on every path through the
            // initializer; in the patched branch it is set to null.
            areaApi = null;
        } else {
            areaApi = ApiClient.INSTANCE.create(AreaApi.class);
        }
    }

    public static Call<BaseBean<OutlineConfig>> getOutlineConfig(Context context, String version){
        Call<BaseBean<OutlineConfig>> call;
        if (PatchProxy.isSupport(new Object[]{context, version}, null, OutlineConfigManager.changeQuickRedirect, true, "4e7704ff4cd8285c50ece813af8f9b8d", 4611686018427387904L, new Class[]{Context.class, String.class}, Call.class)) {
            call = (Call) PatchProxy.accessDispatch(new Object[]{context, version}, null, OutlineConfigManager.changeQuickRedirect, true, "4e7704ff4cd8285c50ece813af8f9b8d", new Class[]{Context.class, String.class}, Call.class);
        } else {
            Map<String, String> map = new HashMap<>();
            // A null or empty version adds no parameter, while version "2" puts version=2 in the
            // query.
            if (!TextUtils.isEmpty(version)) {
                map.put("version", version);
            }
            // preInject gets the map before the call is built, so any entries in the map when
            // outlineConfig runs are sent as query parameters.
            preInject(context, map);
            call = areaApi.outlineConfig(map);
        }
        return call;
    }

    public interface AreaApi{
        @GET("outlineConfig")
        Call<BaseBean<OutlineConfig>> outlineConfig(@QueryMap Map<String, String> params);

        /**
         * The address comes entirely from the url argument rather than from a fixed path.
         */
        @GET
        Call<GeoJson> getOutLine(@Url String url);
    }

}
