/*
 * Network provider exposing a RawCall.Factory and the CacheStore used for movie data.
 */
package com.calbefen.bridge;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.cache.CacheStore;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public interface INetBridge extends IProvider {
    RawCall.Factory getCallFactory();

    CacheStore getMovieCache();
}
