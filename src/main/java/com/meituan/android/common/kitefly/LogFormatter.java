/*
 * Formats logs as JSON for upload. toJson makes one entry, and it is also what FlyConfig stores.
 * formatLog wraps one entry in an array. formatCachedLogs re-parses the stored entries and splits
 * each channel into arrays of at most maxLogCount.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.android.common.babel.BabelReporter;
import com.meituan.android.common.kitefly.utils.AppInfoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns logs into what the report server takes: a JSON array of entries, each with the report
 * token (the one registered for the log's kind with BabelReporter, else the app's) and version beside the log's own fields.
 */
public final class LogFormatter {

    private LogFormatter() {
    }

    static JSONObject toJson(Context context, Log log) throws JSONException {
        JSONObject json = new JSONObject();
        // Null fields, such as an unset log text, are left out, since org.json's put removes the
        // name for a null value.
        json.put("log", log.log);
        json.put("tag", log.tag);
        json.put("channel", log.channel);
        json.put("level", log.level);
        // ts is written as a string, while level and value stay numbers.
        json.put("ts", String.valueOf(log.ts));
        json.put("value", log.value);
        if (log.details != null) {
            json.put("details", new JSONObject(log.details));
        }
        // A token registered for the tag wins; otherwise the app's token from AppInfoUtils is
        // used.
        String token = BabelReporter.getToken(log.tag);
        json.put("token", token != null ? token : AppInfoUtils.getToken(context));
        json.put("version", AppInfoUtils.getVersionName(context));
        return json;
    }

    /** One log as an upload of its own. */
    public static String formatLog(Context context, Log log) throws JSONException {
        return new JSONArray().put(toJson(context, log)).toString();
    }

    /** The stored logs of each channel as one upload, mapped to the stored logs it carries. */
    public static Map<String, List<CachedLog>> formatCachedLogs(Context context, Map<String, List<CachedLog>> cachedLogs) throws JSONException {
        // Keys are the JSON text of a batch and values are the rows in it, so the uploader can
        // delete exactly the rows a successful upload carried. Example: maxLogCount 50 and a
        // channel of 120 stored logs give three batches of 50, 50 and 20. A stored row that isn't
        // valid JSON makes the whole call throw.
        Map<String, List<CachedLog>> result = new LinkedHashMap<>();
        for (List<CachedLog> logs : cachedLogs.values()) {
            List<CachedLog> batch = new ArrayList<>();
            JSONArray array = new JSONArray();
            for (CachedLog cachedLog : logs) {
                array.put(new JSONObject(cachedLog.content));
                batch.add(cachedLog);
                // A batch closes as soon as it reaches maxLogCount; a limit of 0 or less closes it
                // after every log.
                if (batch.size() >= DealContract.maxLogCount) {
                    result.put(array.toString(), batch);
                    batch = new ArrayList<>();
                    array = new JSONArray();
                }
            }
            // The last, partly filled batch of a channel is kept too, so no stored log is left
            // out.
            if (!batch.isEmpty()) {
                result.put(array.toString(), batch);
            }
        }
        return result;
    }
}
