/*
 * Collects stored performance, crash, ANR and caught-exception data and sends it from a background
 * pool thread. reportStatistics takes a map from report key to item lists, sorts each item's JSON
 * entries into two arrays by its enabled flag, wraps them with the environment JSON and sends one
 * body per key through NetReporter. reportAll runs three passes in a fixed order on one pool task.
 * Crash records are posted as URL-encoded form bodies and deleted from CrashCache only when the
 * callback sees 200. ANR and caught-exception records become Log entries handed to BabelClient and
 * are deleted right after.
 */
package com.meituan.android.common.performance.serialize;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.android.common.performance.report.ReportItem;
import com.meituan.android.common.performance.statistics.anr.AnrEntity;
import com.meituan.android.common.performance.statistics.crash.CrashRecord;
import com.meituan.android.common.performance.thread.SafeRunnable;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.android.common.performance.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责取出待上报的数据并发出请求，上报后清理记录。
 */
public class DataReporter {
    public DataReporter() {
    }

    /**
     * 将非crash的统计数据上报服务器
     */
    public void reportStatistics(final Map<String, ArrayList<ReportItem>> statistics) {
        // The map is read only when the pool task runs, not at call time, so the caller's later
        // changes to it before then are what gets sent.
        ThreadManager.getInstance().runOnCachedPool(new SafeRunnable() {
            @Override
            public void doWork() {
                LogUtils.logDebug("PerformanceManager", "启动统计数据上报");
                //首先获取通用的工程信息
                BaseEnvironment env = PerformanceMonitor.getEnvironment();
                // Without an environment the task ends and nothing from this map is sent; the map
                // is not kept for another try.
                if (env == null) {
                    return;
                }
                JSONObject commonJson = env.toJsonObject();

                // Each key yields its own request, and the key is passed to sendPerfData as its
                // first argument.
                for (String reference : statistics.keySet()) {
                    JSONObject result = new JSONObject();
                    JSONArray payload = new JSONArray();
                    JSONArray logs = new JSONArray();
                    for (ReportItem item : statistics.get(reference)) {
                        for (int i = 0; i < item.items.length(); i++) {
                            try {
                                // Entries of enabled items go to logs and all others to payload;
                                // for example an enabled item holding 3 objects adds 3 entries to
                                // logs and none to payload.
                                if (item.enabled) {
                                    // getJSONObject throws when an entry is not a JSON object; the
                                    // empty catch skips only that entry and the loop goes on.
                                    logs.put(item.items.getJSONObject(i));
                                } else {
                                    payload.put(item.items.getJSONObject(i));
                                }
                            } catch (JSONException e) {
                            }
                        }
                    }
                    try {
                        if (payload.length() > 0) {
                            result.put("", payload);
                        }
                        // The environment is always attached, while each array is added only when
                        // non-empty, so a body never carries an empty array.
                        result.put("env", commonJson);
                        if (logs.length() > 0) {
                            result.put("logs", logs);
                        }
                    } catch (JSONException e) {
                    }
                    // The check comes after the body is built, so a key whose items held no
                    // readable entries is dropped without a request.
                    if (payload.length() <= 0 && logs.length() <= 0) {
                        continue;
                    }
                    NetReporter.sendPerfData(reference, result.toString());
                }
            }
        });
    }

    private void reportCrashes() {
        LogUtils.logDebug("PerformanceManager", "crash数据上报开始");
        // Asks CrashCache for recent crashes, passing the environment's getMaxRetries value as the
        // limit.
        List<CrashRecord> recentCrashes = CrashCache.getRecentCrashes(PerformanceMonitor.getEnvironment().getMaxRetries());
        if (recentCrashes == null || recentCrashes.size() == 0) {
            LogUtils.logDebug("PerformanceManager", "");
            return;
        }

        BaseEnvironment env = PerformanceMonitor.getEnvironment();
        // The app name is required here, on top of the environment itself.
        if (env == null || TextUtils.isEmpty(env.getAppName())) {
            //缺少环境信息，无法上报
            return;
        }
        if (recentCrashes == null || recentCrashes.size() == 0) {
            return;
        }
        // Each record is sent as a separate request with its own callback, so one failed upload
        // does not block the others.
        for(int i = 0; i < recentCrashes.size(); i++) {
            final CrashRecord record = recentCrashes.get(i);
            if (record == null) {
                continue;
            }
            JSONObject log = null;
            JSONObject options = null;
            // log is assigned before any put can throw, so a JSONException here leaves a partly
            // filled log that the finally block still sends.
            try {
                // 构造日志内容
                log = new JSONObject();
                log.put("", "crash");
                log.put("", record.getTimestamp());
                // 构造val内容
                options = new JSONObject();
                options.put("log", record.getMessage());
                options.put("guid", record.getUuid());
                options.put("c_activity_name", record.getPath());
                options.put("crashVersion", record.getAppVersion());
                // The option field is written only when extra text exists, so records without it
                // carry no such key.
                if (!TextUtils.isEmpty(record.getExtra())) {
                    options.put("option", record.getExtra());
                }
                log.put("val", options);
            } catch (JSONException e) {
                // 什么也不做，上报的条件是log不为null
            } finally {
                // log不为空才能上报
                if (log != null) {
                    JSONArray logArray = new JSONArray();
                    logArray.put(log);

                    final JSONObject result = new JSONObject();
                    // The array and the remaining fields sit in separate try blocks, so the log
                    // array stays in the body even if a later put fails; inside the second block a
                    // failure skips every field after it.
                    try {
                        result.put("", logArray);
                    } catch (JSONException e) {
                        // 这个异常不应该出现
                    }

                    try {
                        result.put("", record.getSummary());
                        result.put("", "android");
                        result.put("", env.getDeviceType());
                        result.put("", env.getScreenResolution());
                        result.put("cityid", record.getProcessId());
                        String uuid = record.getUuid();
                        // The uuid field uses the record's uuid, then the environment's unique id,
                        // then an empty value when both are missing.
                        if (TextUtils.isEmpty(uuid)) {
                            uuid = (env.getUniqueId() == null) ? "" : env.getUniqueId();
                        }
                        result.put("uuid", uuid);
                        result.put("app", env.getAppVersion());

                        result.put("net", record.getChannel());
                        result.put("", record.getDeviceId());
                        result.put("", env.getAppName());
                        result.put("brand", env.getDeviceProvider());
                        result.put("model", env.getDeviceType());
                        result.put("did", env.getHashedDeviceId());
                        result.put("uid", env.getSessionId());
                    } catch (JSONException e) {
                    }

                    // The body is form-encoded: a fixed prefix followed by the URL-encoded JSON;
                    // for example a result of {"a":1} becomes type=stat&content=%7B%22a%22%3A1%7D.
                    StringBuilder params = new StringBuilder("type=stat&content=");

                    String content = "";
                    try {
                        content = URLEncoder.encode(result.toString(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // content stays empty only if encoding threw; the return then ends the whole
                    // pass, so later records in the list and the closing debug line are skipped.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    params.append(content);
                    final String postParams = params.toString();

                    LogUtils.logDebug("PerformanceManager", result.toString());
                    // The guid is taken from the record itself, not from the fallback uuid above,
                    // because deletion in the callback is keyed on the record's own id.
                    final String guid = record.getUuid();
                    NetReporter.sendCrashData("https://report.example/data/collect.json", postParams, new ResultCallback() {
                        @Override
                        public void onResult(int responseCode) {
                            // Any code other than 200 leaves the record in CrashCache, so a later
                            // pass finds and sends it again.
                            if (responseCode == 200) {
                                // 上传成功后删除本地记录
                                CrashCache.deleteByGuid(new String[]{guid});
                            }
                        }
                    });
                }
            }
        }

        LogUtils.logDebug("PerformanceManager", "crash数据上报完毕");
    }

    private void reportAnrs() {
        Context context = PerformanceMonitor.getContext();
        BaseEnvironment env = PerformanceMonitor.getEnvironment();
        if (context == null || env == null) {
            return;
        }
        // Asks AnrDao for the latest records, using the environment's getThreadCount value as the
        // limit.
        List<AnrEntity> list = AnrDao.queryLatest(PerformanceMonitor.getEnvironment().getThreadCount());
        if (list.size() > 0) {
            List<AnrEntity> emptyTraces = new ArrayList<>();
            List<AnrEntity> validTraces = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                AnrEntity anr = list.get(i);
                if (anr == null) {
                    continue;
                }
                // Records are split by whether they carry traces text; the ones without it are
                // merged back below.
                if (TextUtils.isEmpty(anr.getTracesInfo())) {
                    emptyTraces.add(anr);
                } else {
                    validTraces.add(anr);
                }
            }

            // 没有tracesInfo的记录，仅在与已有记录不重复时才一并上报
            if (validTraces.size() <= 0) {
                // With no traced record to compare against, every record without traces is sent.
                validTraces.addAll(emptyTraces);
            } else {
                // size is fixed before the loop, so records without traces are compared only with
                // the traced ones, not with each other; two near-identical untraced records are
                // both kept.
                int size = validTraces.size();
                for (int i = 0; i < emptyTraces.size(); i++) {
                    AnrEntity emptyOne = emptyTraces.get(i);
                    boolean found = true;
                    for (int j = 0; j < size; j++) {
                        AnrEntity validOne = validTraces.get(j);
                        //时间戳接近 && ANR信息相同
                        if (Math.abs(validOne.getTimestamp() - emptyOne.getTimestamp()) <= 5000 && TextUtils.equals(validOne.getDesc(), emptyOne.getDesc())) {
                            found = false;
                        }
                    }
                    if (found) {
                        validTraces.add(emptyOne);
                    }
                }
            }

            // Untraced records dropped as matches never enter this loop, so they are not deleted
            // here.
            for (int i = 0; i < validTraces.size(); i++) {
                AnrEntity anr = validTraces.get(i);
                // The log message joins the activity and main-thread text with a newline; the
                // remaining fields travel in the details map.
                Log.Builder logBuilder = new Log.Builder(anr.getActivity() + "\n" + anr.getMainThread());
                logBuilder.tag("");
                logBuilder.channel("fe_perf_report");
                logBuilder.timestamp(anr.getTimestamp());
                Map<String, Object> contentMap = new HashMap<>();
                contentMap.put("otherThread", anr.getOtherThread());
                contentMap.put("tracesInfo", anr.getTracesInfo());
                contentMap.put("guid", anr.getGuid());
                contentMap.put("activity", anr.getActivity());
                contentMap.put("c_activity_name", anr.getExtraInfo());
                contentMap.put("anrVersion", anr.getAnrVersion());
                contentMap.put("errorInfo", anr.getErrorInfo());
                contentMap.put("desc", anr.getDesc());
                contentMap.put("", anr.getProcessName());
                // The duration is stored as a string under this key, while the other values go in
                // as their getters return them.
                contentMap.put("cityid", String.valueOf(anr.getDuration()));
                contentMap.put("net", anr.getInfo());
                logBuilder.details(contentMap);
                Log log = logBuilder.build();
                com.meituan.android.common.babel.BabelClient.log(log);
                // Deletion follows the hand-off to BabelClient at once, with no result check,
                // unlike the crash pass, which waits for a 200.
                AnrDao.deleteByGuid(new String[]{anr.getGuid()});
            }
        }
    }

    private void reportCaughtExceptions() {
        Context context = PerformanceMonitor.getContext();
        BaseEnvironment env = PerformanceMonitor.getEnvironment();
        if (context == null || env == null) {
            return;
        }
        // Reads from CrashStore, a different store from the CrashCache used by reportCrashes, with
        // the environment's getMaxFiles value as the limit.
        List<CrashRecord> list = CrashStore.queryCrashes(PerformanceMonitor.getEnvironment().getMaxFiles());
        for (int i = 0; i < list.size(); i++) {
            CrashRecord crash = list.get(i);
            if (crash == null) {
                continue;
            }
            // Tagged catchexception, these logs share the channel used for ANR reports and are
            // told apart by tag.
            Log.Builder logBuilder = new Log.Builder(crash.getMessage());
            logBuilder.tag("catchexception");
            logBuilder.timestamp(crash.getTimestamp());
            logBuilder.channel("fe_perf_report");
            Map<String, Object> contentMap = new HashMap<>();
            contentMap.put("guid", crash.getUuid());
            contentMap.put("c_activity_name", crash.getPath());
            contentMap.put("crashVersion", crash.getAppVersion());
            contentMap.put("", crash.getSummary());
            contentMap.put("cityid", crash.getProcessId());
            contentMap.put("net", crash.getChannel());
            // As in the crash pass, option is written only when extra text exists.
            if (!TextUtils.isEmpty(crash.getExtra())) {
                contentMap.put("option", crash.getExtra());
            }
            logBuilder.details(contentMap);
            Log log = logBuilder.build();
            // The record is deleted from CrashStore right after logging, so each caught exception
            // is handed over once.
            com.meituan.android.common.babel.BabelClient.log(log);
            //删除已上报的记录
            CrashStore.deleteByGuid(new String[]{crash.getUuid()});
        }
    }

    public void reportAll() {
        // All three passes share one pool task and run one after another on that thread, not in
        // parallel.
        ThreadManager.getInstance().runOnCachedPool(new SafeRunnable() {
            @Override
            public void doWork() {
                reportCrashes();
                reportAnrs();
                reportCaughtExceptions();
            }
        });
    }
}
