/*
 * Volatile static slot kept apart from ApplicationContextHolder's, so the two contexts are set
 * separately. getContext returns null until setContext runs.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import android.content.Context;

/**
 * The context with which the trade module looks up its services; the application class sets it at start-up.
 */
public final class MovieContextHolder {

    private static volatile Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context value) {
        context = value;
    }
}
