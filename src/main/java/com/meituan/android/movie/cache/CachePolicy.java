/*
 * Chooses how a request weighs the cache against the network; the per-method annotation and the
 * builder each hold one of these values.
 */
package com.meituan.android.movie.cache;

/**
 * What a request does with the cache.
 * PREFER_CACHE: a fresh entry is answered without the network; on a network error a stale one is.
 * PREFER_NETWORK: the network first; on its error a stored entry, stale or not.
 * STORE_ONLY: the network only, its answer is stored.
 * IGNORE_CACHE: the network only, nothing is read or stored.
 * UNSPECIFIED: the builder's policy; where that is UNSPECIFIED too, as IGNORE_CACHE.
 */
public enum CachePolicy {
    UNSPECIFIED,
    PREFER_CACHE,
    PREFER_NETWORK,
    STORE_ONLY,
    IGNORE_CACHE
}
