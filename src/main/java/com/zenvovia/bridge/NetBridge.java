/*
 * Supplies networking to the bridge layer. The call factory comes from CallFactoryProvider and the
 * movie cache store from DramaCache, and both are fetched on each call; init does nothing.
 */
package com.zenvovia.bridge;

import android.content.Context;

import com.calrevex.base.network.CallFactoryProvider;
import com.calrevex.base.network.DramaCache;
import com.calbefen.bridge.INetBridge;
import com.meituan.android.movie.cache.CacheStore;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class NetBridge implements INetBridge {
    @Override
    public void init(Context context) {

    }

    @Override
    public RawCall.Factory getCallFactory() {
        return CallFactoryProvider.getCallFactory();
    }

    @Override
    public CacheStore getMovieCache() {
        return DramaCache.getCache();
    }
}
