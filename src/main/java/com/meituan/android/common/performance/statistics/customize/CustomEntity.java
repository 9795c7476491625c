/*
 * Holds one custom statistics record, a type name with a metrics map and an optional tags map, and
 * turns it into a JSONObject through toJson. The maps are kept by reference as set, and they are
 * read only when toJson runs.
 */
package com.meituan.android.common.performance.statistics.customize;

import com.meituan.android.common.performance.statistics.StatisticsRecord;
import com.meituan.android.common.performance.utils.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEntity extends StatisticsRecord {
    public static ChangeQuickRedirect patchRedirect;
    private String type;
    private Map<String, Object> metrics;// 必填
    private Map<String, Object> tags;// 选填

    public CustomEntity() {
        // When PatchProxy.isSupport reports true, the call is handed to PatchProxy.accessDispatch;
        // in either case the constructor does nothing more.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c6d1780999682b591045663118fccc02", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c6d1780999682b591045663118fccc02", new Class[0], Void.TYPE);
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMetrics(Map<String, Object> metrics) {
        this.metrics = metrics;
    }

    public Map<String, Object> getMetrics() {
        return this.metrics;
    }

    public void setTags(Map<String, Object> tags) {
        this.tags = tags;
    }

    public Map<String, Object> getTags() {
        return this.tags;
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "13a526d6f27159f66225eb2ff05e3373", 6917529027641081856L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "13a526d6f27159f66225eb2ff05e3373", new Class[0], JSONObject.class);
        }
        // Any JSONException is swallowed, so the caller gets whatever keys were put before it and
        // never an exception.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("metrics", JsonUtils.toJsonObject(getMetrics()));
            // tags is left out entirely when it is null or empty; for example, an empty map gives
            // a JSON object with only type and metrics.
            if (tags != null && tags.size() > 0) {
                jsonObject.put("tags", JsonUtils.toJsonObject(getTags()));
            }
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }
}
