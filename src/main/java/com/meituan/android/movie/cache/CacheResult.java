/*
 * Immutable holder for a cached value, tagged with whether it came from the network or the disk.
 */
package com.meituan.android.movie.cache;

public final class CacheResult {
    public final Object data;

    // 1 = network, 2 = disk
    public final int origin;

    @Deprecated
    public final int ttl;

    @Deprecated
    CacheResult(Object data, int origin, int ttl) {
        // Any other origin throws IllegalArgumentException.
        if (origin == 1 || origin == 2) {
            this.data = data;
            this.origin = origin;
            this.ttl = ttl;
            return;
        }
        throw new IllegalArgumentException("origin must be ORIGIN_NETWORK or ORIGIN_DISK");
    }

    CacheResult(Object data, int origin) {
        // ttl defaults to 8.
        this(data, origin, 8);
    }
}
