/*
 * Volatile static slot for a MovieImageLoader. getLoader returns null until setLoader runs, and
 * the latest value is visible to all threads.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;

/**
 * The image loader of the trade module.
 */
public final class MovieImageLoaderHolder {

    private static volatile MovieImageLoader loader;

    public static MovieImageLoader getLoader() {
        return loader;
    }

    public static void setLoader(MovieImageLoader value) {
        loader = value;
    }
}
