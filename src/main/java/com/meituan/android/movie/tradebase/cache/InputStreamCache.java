package com.meituan.android.movie.tradebase.cache;

import com.meituan.android.movie.cache.CacheStore;
import com.meituan.android.movie.tradebase.util.guava.Optional;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamCache extends CacheStore {
    /**
     * Returns the stored stream wrapped in Optional rather than the bare stream; the caller owns the
     * stream and should close it.
     */
    Optional<InputStream> getStream(String key) throws IOException;
}
