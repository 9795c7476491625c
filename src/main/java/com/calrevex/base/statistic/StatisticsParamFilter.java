/*
 * Splits an analytics label map into keys that stay at the top level and keys bundled into a
 * "custom" JSON object. A shared instance is created in the static initializer and returned by
 * getInstance, and its constructor builds a fixed set of top-level key names. filterParams checks
 * each incoming key against that set through isCommonKey. Each initializer, constructor and method
 * first runs a Robust PatchProxy redirect check.
 */
package com.calrevex.base.statistic;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 统计埋点的入参优化类
 */

public class StatisticsParamFilter {
    public static ChangeQuickRedirect patchRedirect;
    private static StatisticsParamFilter instance;
    /**
     * Names kept at the top level; the set is filled once in the constructor and only read
     * afterwards.
     */
    private Set<String> commonKeys;

    static {
        // Robust hot-fix hook: a loaded patch replaces this body
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "", 4611686018427387904L,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "", new Class[0],
                    void.class);
        } else {
            instance = new StatisticsParamFilter();
        }
    }

    public StatisticsParamFilter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0],
                    void.class);
        } else

        {
            // Matching uses HashSet.contains, so it is exact and case-sensitive: "movie_id" stays
            // at the top level but "Movie_ID" goes into custom.
            commonKeys = new HashSet<>();
            commonKeys.add("abtest");
            commonKeys.add("duration");
            commonKeys.add("order_id");
            commonKeys.add("");
            commonKeys.add("");
            commonKeys.add("deal_id");
            commonKeys.add("movie_id");
            commonKeys.add("goods_id");
            commonKeys.add("maiton_id");
            commonKeys.add("coupon_id");
            commonKeys.add("region_id");
            commonKeys.add("stid");
            commonKeys.add("ctpoi");
            commonKeys.add("traceid");
            commonKeys.add("keyword");
            commonKeys.add("activityid");
            commonKeys.add("cinemaid");
            commonKeys.add("sortid");
            commonKeys.add("selectid");
            commonKeys.add("query_id");
            commonKeys.add("index");
            commonKeys.add("");
            commonKeys.add("title");
            commonKeys.add("");
            commonKeys.add("");
            commonKeys.add("search_id");
        }

    }
    /**
     * Returns the instance built when the class loads, unless a loaded patch supplies another.
     */
    public static StatisticsParamFilter getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "",
                4611686018427387904L, new Class[0], StatisticsParamFilter.class)
                ? (StatisticsParamFilter) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "",
                new Class[0], StatisticsParamFilter.class) : instance;
    }

    private boolean isCommonKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "",
                4611686018427387904L, new Class[]{String.class}, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "",
                    new Class[]{String.class}, boolean.class)).booleanValue();
        }
        // A null key is never common, so it is sent into custom.
        return (key != null) && commonKeys.contains(key);
    }

    /**
     * 通用key保留在外层，其余key的value放入mge的Map中的custom字段
     * @param labmap  入参的Map
     * @return  处理后的Map
     */
    public Map<String, Object> filterParams(Map<String, Object> labmap) {
        if (PatchProxy.isSupport(new Object[]{labmap}, this, patchRedirect, false, "",
                4611686018427387904L, new Class[]{Map.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{labmap}, this, patchRedirect, false,
                    "", new Class[]{Map.class}, Map.class);
        }
        // Null or empty input gives null, not a map holding an empty custom object.
        if (labmap == null || labmap.size() == 0) {
            return null;
        }
        // For example, {movie_id=5, color=red} becomes {movie_id=5, custom={"color":"red"}}; when
        // every key is common, custom is still added as an empty JSON object.
        Map<String, Object> result = new HashMap<>(2);
        Map<String, Object> map = new HashMap<>();
        Set<String> keys = labmap.keySet();
        for (String key : keys) {
            if (isCommonKey(key)) {
                result.put(key,labmap.get(key));
            } else {
                map.put(key,labmap.get(key));
            }
        }
        // An incoming key named custom is not in the common set, so it is nested inside this JSON
        // object rather than clashing with it.
        result.put("custom",new JSONObject(map));
        return result;
    }

}
