/*
 * Single callback that CacheBase.flush invokes on a cache's owner.
 */
package com.meituan.android.common.performance.cache;

/**
 * flush接口
 */
public interface Flushable {
    void flush();
}
