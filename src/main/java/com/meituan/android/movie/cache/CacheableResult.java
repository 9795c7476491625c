/*
 * Lets a result be told, through one setter, whether it came from the network or from disk.
 */
package com.meituan.android.movie.cache;

/**
 * An answer that wants to know whether it came from the network or from the cache.
 */
public interface CacheableResult {
    enum CacheOrigin {
        NET,
        DISK
    }

    void setOriginFrom(CacheOrigin cacheOrigin);
}
