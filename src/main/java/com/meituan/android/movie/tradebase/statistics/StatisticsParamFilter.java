/*
 * Splits an analytics label map into two groups: a fixed set of recognised keys, kept at the top
 * level, and all other keys, gathered into a JSONObject under "custom". A single shared instance
 * builds the key set once, in its constructor. Callers get that instance from getInstance and call
 * filterParams, which checks each entry with isStandardKey.
 */
package com.meituan.android.movie.tradebase.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 对Statistics 参数进行过滤，标准参数保留在顶层，其余整理成 custom：{}
 */
public final class StatisticsParamFilter {
    public static ChangeQuickRedirect changeRedirect;
    private static StatisticsParamFilter instance;
    /**
     * 26 recognised top-level keys; matching is exact and case sensitive, since it uses
     * HashSet.contains on the raw key.
     */
    private Set<String> standardKeys;

    public StatisticsParamFilter() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "7f9ef309f7beaa927d57874fff390f59", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "7f9ef309f7beaa927d57874fff390f59", new Class[0], Void.TYPE);
            return;
        }
        this.standardKeys = new HashSet();
        this.standardKeys.add("abtest");
        this.standardKeys.add("duration");
        this.standardKeys.add("order_id");
        this.standardKeys.add("cat_id");
        this.standardKeys.add("poi_id");
        this.standardKeys.add("deal_id");
        this.standardKeys.add("movie_id");
        this.standardKeys.add("goods_id");
        this.standardKeys.add("maiton_id");
        this.standardKeys.add("coupon_id");
        this.standardKeys.add("region_id");
        this.standardKeys.add("stid");
        this.standardKeys.add("ctpoi");
        this.standardKeys.add("traceid");
        this.standardKeys.add("keyword");
        this.standardKeys.add("activityid");
        this.standardKeys.add("cinemaid");
        this.standardKeys.add("sortid");
        this.standardKeys.add("selectid");
        this.standardKeys.add("query_id");
        this.standardKeys.add("index");
        this.standardKeys.add("ad_id");
        this.standardKeys.add("title");
        this.standardKeys.add("biz_id");
        this.standardKeys.add("sku_id");
        this.standardKeys.add("search_id");
    }

    public static StatisticsParamFilter getInstance() {
        // Creates the instance on the first call and returns that same object on later calls.
        return PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "ab9168fe301faebd05356c70a27ae5df", 4611686018427387904L, new Class[0], StatisticsParamFilter.class) ? (StatisticsParamFilter) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "ab9168fe301faebd05356c70a27ae5df", new Class[0], StatisticsParamFilter.class) : instance == null ? (instance = new StatisticsParamFilter()) : instance;
    }

    private boolean isStandardKey(String key) {
        // A null key is never treated as standard, so its entry goes into the custom map.
        return PatchProxy.isSupport(new Object[]{key}, this, changeRedirect, false, "9f7a32907461a1987d7a934fda078864", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeRedirect, false, "9f7a32907461a1987d7a934fda078864", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : key != null && this.standardKeys.contains(key);
    }

    public Map<String, Object> filterParams(Map<String, Object> val_lab) {
        if (PatchProxy.isSupport(new Object[]{val_lab}, this, changeRedirect, false, "b580683e8bf824462b6c29353f607209", 4611686018427387904L, new Class[]{Map.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{val_lab}, this, changeRedirect, false, "b580683e8bf824462b6c29353f607209", new Class[]{Map.class}, Map.class);
        } else if (val_lab == null || val_lab.size() == 0) {
            return null;
        } else {
            // Every non-null result contains a "custom" entry, even when all keys are standard.
            // For example, {"poi_id":3} yields {"poi_id":3,"custom":{}}.
            Map<String, Object> result = new HashMap(2);
            Map<String, Object> custom = new HashMap();
            for (String key : val_lab.keySet()) {
                if (isStandardKey(key)) {
                    // Standard keys keep their original value objects unchanged at the top level.
                    result.put(key, val_lab.get(key));
                } else {
                    custom.put(key, val_lab.get(key));
                }
            }
            // The non-standard entries are nested as a single JSONObject value, so the result
            // holds the standard keys plus this one extra key.
            result.put("custom", new JSONObject(custom));
            return result;
        }
    }
}
