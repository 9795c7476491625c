/*
 * Volatile static slot for the MovieTimeProvider. getProvider returns null until setProvider runs,
 * and the latest value is visible to all threads.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import com.meituan.android.movie.tradebase.bridge.MovieTimeProvider;

/**
 * The clock (today's date) of the trade module.
 */
public final class MovieTimeProviderHolder {

    private static volatile MovieTimeProvider provider;

    public static MovieTimeProvider getProvider() {
        return provider;
    }

    public static void setProvider(MovieTimeProvider value) {
        provider = value;
    }
}
