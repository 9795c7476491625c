/*
 * Volatile static slot for a MovieImageLoader, kept apart from MovieImageLoaderHolder's field, so
 * both must be set for the two to agree. It is null until setImageLoader runs.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;

/**
 * The image loader that the app's trade pages use; the same loader as MovieImageLoaderHolder's.
 */
public final class ImageLoaderHolder {

    private static volatile MovieImageLoader imageLoader;

    public static MovieImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void setImageLoader(MovieImageLoader value) {
        imageLoader = value;
    }
}
