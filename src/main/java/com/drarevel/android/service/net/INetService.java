package com.drarevel.android.service.net;

import com.drarevel.android.serviceloader.IProvider;

/**
 * Builds a network service interface whose calls go through the cache: policy is a cache policy
 * name (force_network, prefer_network, or another for prefer the cache), expiry the seconds that
 * CacheExpiry gives.
 */
public interface INetService extends IProvider {
    <T> T create(Class<T> service, String policy, String expiry);
}
