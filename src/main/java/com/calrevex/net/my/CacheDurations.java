/*
 * Provides shared CacheConfig constants, each an anonymous implementation that returns a fixed
 * amount and TimeUnit, so a duration is read as the pair of getCacheDuration and getCacheTimeUnit.
 */
package com.calrevex.net.my;

import java.util.concurrent.TimeUnit;

public class CacheDurations {

    /**
     * The constants hold no state, so a single instance of each can be shared by every caller.
     */
    public static final CacheConfig ONE_SECOND = new CacheConfig() {
        @Override
        public long getCacheDuration() {
            return 1;
        }

        @Override
        public TimeUnit getCacheTimeUnit() {
            return TimeUnit.SECONDS;
        }
    };
    public static final CacheConfig ONE_MINUTE = new CacheConfig() {
        @Override
        public long getCacheDuration() {
            return 1;
        }

        @Override
        public TimeUnit getCacheTimeUnit() {
            return TimeUnit.MINUTES;
        }
    };
    public static final CacheConfig ONE_HOUR = new CacheConfig() {
        @Override
        public long getCacheDuration() {
            return 1;
        }

        @Override
        public TimeUnit getCacheTimeUnit() {
            return TimeUnit.HOURS;
        }
    };

    public static final CacheConfig ONE_DAY = new CacheConfig() {
        @Override
        public long getCacheDuration() {
            return 1;
        }

        @Override
        public TimeUnit getCacheTimeUnit() {
            return TimeUnit.DAYS;
        }
    };

    /**
     * TimeUnit has no week unit, so a week is expressed as 7 DAYS. For example,
     * TimeUnit.DAYS.toMillis(7) gives 604,800,000 ms.
     */
    public static final CacheConfig ONE_WEEK = new CacheConfig() {
        @Override
        public long getCacheDuration() {
            return 7;
        }

        @Override
        public TimeUnit getCacheTimeUnit() {
            return TimeUnit.DAYS;
        }
    };

}
