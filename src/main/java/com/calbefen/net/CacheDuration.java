/*
 * Defines shared CacheExpiry constants, each an anonymous implementation that pairs a count with a
 * TimeUnit: one second, one minute, one hour, one day and seven days. A caller has to read
 * getExpiryDuration and getExpiryUnit together, because neither value means anything alone. For
 * example, SEVEN_DAYS gives 7 with DAYS, and TimeUnit.DAYS.toMillis(7) turns that into 604800000
 * ms.
 */
package com.calbefen.net;

import java.util.concurrent.TimeUnit;

/**
 * Holds only static final instances with no mutable state, so every caller shares the same
 * objects.
 */
public class CacheDuration {

    public static final CacheExpiry ONE_SECOND = new CacheExpiry() {
        @Override
        public long getExpiryDuration() {
            return 1;
        }

        @Override
        public TimeUnit getExpiryUnit() {
            return TimeUnit.SECONDS;
        }
    };

    public static final CacheExpiry ONE_MINUTE = new CacheExpiry() {
        @Override
        public long getExpiryDuration() {
            return 1;
        }

        @Override
        public TimeUnit getExpiryUnit() {
            return TimeUnit.MINUTES;
        }
    };

    public static final CacheExpiry ONE_HOUR = new CacheExpiry() {
        @Override
        public long getExpiryDuration() {
            return 1;
        }

        @Override
        public TimeUnit getExpiryUnit() {
            return TimeUnit.HOURS;
        }
    };

    public static final CacheExpiry ONE_DAY = new CacheExpiry() {
        @Override
        public long getExpiryDuration() {
            return 1;
        }

        @Override
        public TimeUnit getExpiryUnit() {
            return TimeUnit.DAYS;
        }
    };

    /**
     * This is the only constant here whose count is not 1; the others vary only in their TimeUnit.
     */
    public static final CacheExpiry SEVEN_DAYS = new CacheExpiry() {
        @Override
        public long getExpiryDuration() {
            return 7;
        }

        @Override
        public TimeUnit getExpiryUnit() {
            return TimeUnit.DAYS;
        }
    };
}
