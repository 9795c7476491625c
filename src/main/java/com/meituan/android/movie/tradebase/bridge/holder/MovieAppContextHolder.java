/*
 * Volatile static slot for the MovieAppContext provider. getAppContext returns null until
 * setAppContext runs, and a later call replaces the value for all threads.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import com.meituan.android.movie.tradebase.bridge.MovieAppContext;

/**
 * The app's answers to the trade module's city, location and debug questions.
 */
public final class MovieAppContextHolder {

    private static volatile MovieAppContext appContext;

    public static MovieAppContext getAppContext() {
        return appContext;
    }

    public static void setAppContext(MovieAppContext value) {
        appContext = value;
    }
}
