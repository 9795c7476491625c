/*
 * Learns which methods fire so often that they stop being traced, and persists that set in
 * holmes_sp, keyed to the APK hash. The producer thread feeds each stamped log to sample, which
 * counts same-millisecond repeats directly and gathers logs into pendingLogs. Full or long-enough
 * batches are copied and analysed on a single background executor. A method judged too frequent
 * goes into sampledMethods, a volatile copy-on-write set that record checks on other threads in
 * order to skip it. isIgnored separately marks threads whose names start with a listed prefix.
 */
package com.meituan.android.common.holmes.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import com.meituan.android.common.holmes.HolmesContext;
import com.meituan.android.common.holmes.bean.TraceLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class TraceSampler {

    private static final int MIN_BATCH_SIZE = 15;
    private static final int MAX_BATCH_SIZE = 1000;
    private static final long TIME_INTERVAL = 25;
    private static final int REPEAT_MAX_THRESHOLD = 50;
    private static final String[] IGNORED_PREFIXES = new String[]{
            "Timer-", "daemon", "tunnel_in", "tunnel_send", "shark_sdk", "statistic", "analyse", "ping"
    };

    private volatile Set<String> sampledMethods;
    /**
     * True while an analysis runs; during that time sample drops or defers batches instead of
     * starting a second analysis.
     */
    private AtomicBoolean flushing = new AtomicBoolean(false);
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Caches each thread's decision, so the first name checked on a thread decides for that
     * thread's lifetime.
     */
    private ThreadLocal<Boolean> ignoreCache = new ThreadLocal<>();
    private Map<String, Integer> methodCounts = new HashMap<>();
    private List<TraceLog> pendingLogs = new ArrayList<>(MAX_BATCH_SIZE);
    private SharedPreferences prefs;
    private long batchStartTime;
    private long lastTraceTime;

    TraceSampler() {
        prefs = HolmesContext.getContext().getSharedPreferences("holmes_sp", Context.MODE_PRIVATE);
        loadSampledMethods();
    }

    private void loadSampledMethods() {
        String previousHash = prefs.getString("apkHash", null);
        String currentHash = HolmesContext.getApkHash();
        // Stored methods are reused only when both hashes are non-empty and equal. Otherwise the
        // stored set is reset to empty, and apkHash is written later by addSampledMethod.
        if (!TextUtils.isEmpty(currentHash) && !TextUtils.isEmpty(previousHash) && TextUtils.equals(previousHash, currentHash)) {
            sampledMethods = prefs.getStringSet("methodNumbers", new HashSet<String>());
        } else {
            //apk包更新或apkHash读取异常
            sampledMethods = new HashSet<>();
            prefs.edit().putStringSet("methodNumbers", sampledMethods).apply();
        }
    }

    public void sample(TraceLog originalTrace) {
        // Past 1500 sampled methods, sample stops collecting and counting entirely.
        if (sampledMethods.size() > 1500) {
            return;//不再记录重复采样的哈希
        }
        final String methodNumber = originalTrace.methodNumber;
        if (isSampled(methodNumber)) {
            return;
        }
        final long eventTime = originalTrace.time;//事件触发时间

        //采集固定数量的记录采样
        if (pendingLogs.size() == 0) {
            batchStartTime = eventTime;
        }
        pendingLogs.add(originalTrace);//在pendingList中取固定数量的Trace来采样
        countMethod(methodNumber, eventTime);

        int cacheSize = pendingLogs.size();
        if (cacheSize >= MAX_BATCH_SIZE) {//缓存数量满
            if (flushing.get()) {
                // A full batch arriving during an analysis is discarded rather than queued behind
                // it.
                pendingLogs.clear();//正在分析，所以清空pendingLogs
            } else {
                // For a full batch, a method is sampled after 50 further occurrences, each within
                // 25 ms of the previous one.
                analyseBatch(REPEAT_MAX_THRESHOLD, TIME_INTERVAL);
            }
        } else if (eventTime - batchStartTime > TIME_INTERVAL * 15 && cacheSize >= MIN_BATCH_SIZE) {
            if (!flushing.get()) {
                analyseBatch(MIN_BATCH_SIZE, null);
            }
        }
    }

    private void countMethod(String methodNumber, long eventTime) {
        // The map only ever holds counts for a single millisecond; a new timestamp clears it.
        if (lastTraceTime != 0 && lastTraceTime != eventTime) {
            methodCounts.clear();
        }
        if (lastTraceTime == eventTime) {
            Integer count = methodCounts.get(methodNumber);
            /*同一时间戳内重复触发RECORDED_THRESHOLD次，加入采样集合*/
            final int RECORDED_THRESHOLD = 10;
            // The first log at a new timestamp is not counted, so a method reaches 10 on its 11th
            // log in the same millisecond, with counts 1 through 10 on logs 2 through 11.
            if (((count == null) ? 0 : count) + 1 >= RECORDED_THRESHOLD) {
                addSampledMethod(methodNumber);
            }
            methodCounts.put(methodNumber, ((count == null) ? 0 : count) + 1);
        }
        lastTraceTime = eventTime;
    }

    boolean isIgnored(String threadName) {
        Boolean isIgnored = ignoreCache.get();
        if (isIgnored != null) {
            return isIgnored;
        }
        if (TextUtils.isEmpty(threadName)) {
            return false;
        }
        for (String prefix : IGNORED_PREFIXES) {
            if (threadName.startsWith(prefix)) {
                ignoreCache.set(true);
                return true;
            }
        }
        ignoreCache.set(false);
        return false;
    }

    boolean isSampled(String methodNumber) {
        return sampledMethods != null && sampledMethods.contains(methodNumber);
    }

    Set<String> getSampledMethods() {
        // Reads the persisted set rather than the in-memory field, so the result reflects what was
        // last written.
        Set<String> sp = prefs.getStringSet("methodNumbers", null);
        return sp != null ? sp : null;
    }

    /**
     * 采集重复Trace速率
     *
     * @param repeated repeated times in this batch
     * @param timeInterval time interval
     */
    private void analyseBatch(final int repeated, final Long timeInterval) {
        final List<TraceLog> snapshot = new ArrayList<>(pendingLogs);
        pendingLogs.clear();
        if (!executor.isShutdown()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    // If another analysis holds the flag, this snapshot is dropped.
                    if (flushing.compareAndSet(false, true)) {//判断并确认，只有一个flush线程
                        int size = snapshot.size();
                        List<String> ignored = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            TraceLog log = snapshot.get(i);
                            if (log == null || log.methodNumber == null) continue;
                            // Each method is examined once, from its first occurrence, against
                            // every later log in the snapshot; ignored holds the methods already
                            // examined.
                            if (!isSampled(log.methodNumber) && !ignored.contains(log.methodNumber)) {
                                ignored.add(log.methodNumber);//避免下面重复计算
                                int repeatedCount = 0;
                                long eventTime = log.time;
                                for (int j = i + 1; j < size; j++) {//第i个record之后的所有record
                                    TraceLog innerRecord = snapshot.get(j);
                                    if (innerRecord == null || innerRecord.methodNumber == null) {
                                        continue;
                                    }
                                    if (log.methodNumber.equals(innerRecord.methodNumber)) {
                                        if (timeInterval == null) {
                                            repeatedCount++;
                                            if (repeatedCount >= repeated) {
                                                addSampledMethod(log.methodNumber);
                                                break;
                                            }
                                        } else {
                                            // eventTime moves forward on every match, so each gap
                                            // is measured from the previous occurrence: times 0,
                                            // 10, 40 and 50 give gaps of 10, 30 and 10, for a
                                            // count of 2.
                                            if (innerRecord.time - eventTime <= timeInterval) {
                                                repeatedCount++;
                                            }
                                            if (repeatedCount >= repeated) {
                                                addSampledMethod(log.methodNumber);
                                                break;
                                            }
                                            eventTime = innerRecord.time;
                                        }
                                    }
                                }
                            }
                        }
                        flushing.set(false);
                    }
                }
            });
        }
    }

    public void shutdown() {
        executor.shutdown();
    }

    private void addSampledMethod(String methodNumber) {
        // A new set is built and swapped into the volatile field, so readers on other threads see
        // either the old or the new complete set, and the set read from preferences is never
        // changed in place.
        Set<String> _methods = new HashSet<>(sampledMethods);
        _methods.add(methodNumber);
        sampledMethods = _methods;
        prefs.edit().putStringSet("methodNumbers", sampledMethods).putString("apkHash", HolmesContext.getApkHash()).commit();
    }
}
