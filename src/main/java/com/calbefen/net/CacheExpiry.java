/*
 * Supplies a cache timeout, as a duration plus its unit, for createServiceWithExpiry.
 */
package com.calbefen.net;

import java.util.concurrent.TimeUnit;

public interface CacheExpiry {
    long getExpiryDuration();

    TimeUnit getExpiryUnit();
}
