/*
 * Holds the application context in one static field, with a getter and a setter.
 */
package com.calrevex.base.init;

import android.content.Context;

/**
 * The application context for the classes that read it statically; the application class sets it
 * first thing in onCreate.
 */
public class AppContext {

    /**
     * volatile, so a context set on the main thread is seen by background threads, such as
     * CityListLoader's io work, without locking; it is null until setContext runs.
     */
    private static volatile Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }
}
