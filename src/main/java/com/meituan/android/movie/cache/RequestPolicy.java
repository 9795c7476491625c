/*
 * Resolves the cache behaviour of one service method once, from its annotations and the builder's
 * defaults. It then answers which cache steps a call may take.
 */
package com.meituan.android.movie.cache;

import java.lang.reflect.Method;

/**
 * The cache policy and time to live of one call: the method's own @Cache and @Expiration, else the
 * builder's policy and timeout.
 */
final class RequestPolicy {
    private final Method method;
    private final CachePolicy policy;
    private final long ttl;

    RequestPolicy(Method method, CachePolicy defaultPolicy, long defaultTtlMillis) {
        this.method = method;
        Cache cache = method.getAnnotation(Cache.class);
        CachePolicy policy = cache != null ? cache.value() : CachePolicy.UNSPECIFIED;
        if (policy == CachePolicy.UNSPECIFIED) {
            policy = defaultPolicy;
        }
        // A null or UNSPECIFIED default falls back to IGNORE_CACHE, so getPolicy never returns
        // null or UNSPECIFIED.
        this.policy = policy == null || policy == CachePolicy.UNSPECIFIED ? CachePolicy.IGNORE_CACHE : policy;
        Expiration expiration = method.getAnnotation(Expiration.class);
        // Example: value 5 with MINUTES gives 300000 ms; without the annotation the default ttl is
        // used unchanged.
        this.ttl = expiration != null ? expiration.timeUnit().toMillis(expiration.value()) : defaultTtlMillis;
    }

    Method getMethod() {
        return method;
    }

    CachePolicy getPolicy() {
        return policy;
    }

    long getTtl() {
        return ttl;
    }

    /**
     * Only PREFER_CACHE reads an unexpired entry, PREFER_NETWORK reads only through
     * shouldReadExpired, and STORE_ONLY only saves.
     */
    boolean shouldReadUnexpired() {
        return policy == CachePolicy.PREFER_CACHE;
    }

    boolean shouldReadExpired() {
        return policy == CachePolicy.PREFER_CACHE || policy == CachePolicy.PREFER_NETWORK;
    }

    boolean shouldSave() {
        return policy == CachePolicy.PREFER_CACHE || policy == CachePolicy.PREFER_NETWORK || policy == CachePolicy.STORE_ONLY;
    }
}
