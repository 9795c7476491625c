package com.meituan.android.common.performance.cache;

import com.meituan.android.common.performance.statistics.StatisticsRecord;

/**
 * Cache注册管理类
 */
public interface CacheRegistry extends Flushable {
    /**
     * @param name 要得到的命名cache
     * @return 对应的Cache
     */
    Cache<StatisticsRecord> getCache(String name);

    /**
     * @param name 要删除的命名cache。
     */
    void removeCache(String name);

    /**
     * 把内存中的cache上报
     */
    void upload();
}
