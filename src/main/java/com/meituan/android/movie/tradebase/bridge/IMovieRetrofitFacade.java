package com.meituan.android.movie.tradebase.bridge;

import com.drarevel.android.serviceloader.IProvider;
import com.google.gson.Gson;
import com.meituan.android.movie.cache.CachePolicy;

/**
 * Makes the trade module's retrofit services, with the host's network stack and response cache.
 */
public interface IMovieRetrofitFacade extends IProvider {
    <T> T forRetrofitService(Class<T> cls, CachePolicy cachePolicy);

    <T> T forRetrofitService(Class<T> cls, CachePolicy cachePolicy, Gson gson);
}
