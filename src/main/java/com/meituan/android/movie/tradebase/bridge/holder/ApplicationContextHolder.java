/*
 * Static slot with a volatile field, so a context set on one thread is seen by others. getContext
 * returns null until setContext runs.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import android.content.Context;

/**
 * The trade module's application context; the application class sets it at start-up.
 */
public final class ApplicationContextHolder {

    private static volatile Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context value) {
        context = value;
    }
}
