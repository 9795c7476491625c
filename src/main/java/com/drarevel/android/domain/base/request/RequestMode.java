/*
 * Three fixed cache policies, each carrying a constant policy name string that is handed on to the
 * request layer through getValue.
 */
package com.drarevel.android.domain.base.request;

/**
 * How a request treats the cache; getValue is the policy name that CachedRequestBuilder.setPolicy
 * reads (any name other than force_network and prefer_network means prefer the cache).
 */
public enum RequestMode {
    ForceNetWork("force_network"), PreferCache("prefer_cache"), ForceCache("force_cache");

    private final String value;

    RequestMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
