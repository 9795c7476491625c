package com.calrevex;

import android.app.Application;
import android.content.Context;

/**
 * The application class that the manifest names: it keeps the application context for the
 * classes that read it statically.
 */
public class CalrevexApp extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
