/*
 * Owns the named caches of statistics records and turns their contents into reports. Caches are
 * created on first request in a concurrent map, with this manager as each one's flusher. A task
 * repeats every minute: once configuration has loaded, it drains each non-empty cache, groups the
 * records into ReportItems by category for the DataReporter, and then asks the reporter to send
 * everything. Lifecycle callbacks note when the app stopped and discard buffered records after
 * more than a minute away.
 */
package com.meituan.android.common.performance.cache;

import com.meituan.android.common.performance.common.PerformanceConfig;
import com.meituan.android.common.performance.report.ReportItem;
import com.meituan.android.common.performance.serialize.DataReporter;
import com.meituan.android.common.performance.statistics.StatisticsRecord;
import com.meituan.android.common.performance.thread.SafeRunnable;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.android.common.performance.utils.ActivityTracker;
import com.meituan.android.common.performance.utils.LifecycleListener;
import com.meituan.android.common.performance.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理Cache的类
 */
public class CacheManager implements CacheRegistry, LifecycleListener {
    private ConcurrentHashMap<String, Cache<StatisticsRecord>> caches;
    private DataReporter uploader;
    private long lastActivityTime;

    public CacheManager() {
        caches = new ConcurrentHashMap<>();
        uploader = new DataReporter();
        lastActivityTime = 0;
        //每隔一分钟flush一次数据并上报
        ThreadManager.getInstance().postRepeating(new SafeRunnable() {
            @Override
            public void doWork() {
                CacheManager.this.flushIfEnabled();
                CacheManager.this.upload();
            }
        }, 60000L, 60000L);
        LogUtils.logDebug("PerformanceManager", "启动1分钟定时上报");
        ActivityTracker.getInstance().addListener(this);
    }

    @Override
    public Cache<StatisticsRecord> getCache(String name) {
        Cache<StatisticsRecord> cache = caches.get(name);
        // putIfAbsent settles races: if another thread stored a cache first, that one is returned
        // and newOne is dropped, so all callers share one cache per name.
        if (cache == null) {
            Cache<StatisticsRecord> newOne = new QueueCache<>(this);
            cache = caches.putIfAbsent(name, newOne);
            if (cache == null) {
                cache = newOne;
            }
        }
        return cache;
    }

    private void clearAllCaches() {
        for (Cache<StatisticsRecord> cache : caches.values()) {
            cache.clear();
        }
    }

    @Override
    public void removeCache(String name) {
        caches.remove(name);
    }

    @Override
    public void flush() {
    }

    /**
     * 生命周期管理，如果一分钟内没有页面，则丢掉所有的cache
     */
    @Override
    public void onStart() {
        // Zero means onStop has not run yet, so the first start never clears anything.
        if (lastActivityTime != 0) {
            //变成了前台且一分钟内没有页面，则丢掉所有的cache
            if (System.currentTimeMillis() - lastActivityTime > 60000L) {
                clearAllCaches();
            }
        }
    }

    @Override
    public void onStop() {
        lastActivityTime = System.currentTimeMillis();
    }


    @Override
    public void upload() {
        uploader.reportAll();
    }

    private void flushIfEnabled() {
        if (PerformanceConfig.getInstance().isConfigLoaded()) {
            prepareReports(caches);
        }
    }

    public void prepareReports(Map<String, Cache<StatisticsRecord>> map) {
        Map<String, ArrayList<ReportItem>> total = new HashMap<>();
        for (String key : map.keySet()) {
            Cache<StatisticsRecord> cache = map.get(key);
            if (cache == null) {
                continue;
            }
            if (cache.size() == 0) {
                continue;
            }
            ArrayList<StatisticsRecord> recordList = new ArrayList<>();
            cache.drainTo(recordList);
            if (recordList.size() == 0) {
                continue;
            }
            // Caches with the same category share one list, and a null category is a valid HashMap
            // key.
            ArrayList<ReportItem> items = total.get(cache.getCategory());
            if (items == null) {
                items = new ArrayList<>();
                total.put(cache.getCategory(), items);
            }
            // The cache's tag becomes name, its name becomes content, its priority becomes count
            // and its immediate flag becomes enabled.
            ReportItem item = new ReportItem();
            item.name = cache.getTag();
            item.content = cache.getName();
            item.count = cache.getPriority();
            item.enabled = cache.isImmediate();
            for (StatisticsRecord record : recordList) {
                item.items.put(record.toJson());
            }
            items.add(item);
        }
        // Nothing goes to the reporter when every cache was empty.
        if (total.size() != 0) {
            uploader.reportStatistics(total);
        }
    }
}
