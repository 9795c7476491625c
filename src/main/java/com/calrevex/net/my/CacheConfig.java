/*
 * Supplies how long a cached response stays valid, as an amount plus a time unit.
 */
package com.calrevex.net.my;

import java.util.concurrent.TimeUnit;

public interface CacheConfig {
    long getCacheDuration();

    TimeUnit getCacheTimeUnit();
}
