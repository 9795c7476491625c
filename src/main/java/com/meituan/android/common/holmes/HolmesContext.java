/*
 * Process-wide static settings read by the diagnosis classes: an application context set once by
 * init, a debug flag, the current Strategy, a random session id fixed when the class loads, and
 * the report URL. The mutable fields are volatile, so a value set on one thread is seen by others
 * without locking. Only init is synchronized, so that exactly one first context is kept.
 */
package com.meituan.android.common.holmes;

import android.content.Context;

import com.meituan.android.common.holmes.strategy.DefaultStrategy;
import com.meituan.android.common.holmes.strategy.Strategy;
import com.meituan.android.common.kitefly.utils.ApkHashUtils;

import java.util.UUID;

/**
 * What the diagnosis runs with: the app's context, the strategy, the session id of this process,
 * and where reports go (a setting, setReportUrl; no reports are sent while it is unset).
 */
public final class HolmesContext {

    private static volatile Context context;
    private static volatile boolean debug;
    private static volatile Strategy strategy = new DefaultStrategy();
    private static final String sessionId = UUID.randomUUID().toString();
    private static volatile String reportUrl;

    private HolmesContext() {
    }

    public static synchronized void init(Context ctx) {
        // Only the first non-null context is kept and later calls are ignored; the application
        // context is preferred, so a passed Activity is not held for the life of the process.
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static Strategy getStrategy() {
        return strategy;
    }

    public static void setStrategy(Strategy value) {
        // Null resets the strategy to a new DefaultStrategy, so getStrategy never returns null.
        strategy = value == null ? new DefaultStrategy() : value;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getApkHash() {
        // Reads the volatile field once, so the null check and the call see the same value; before
        // init the hash is an empty string.
        Context ctx = context;
        return ctx == null ? "" : ApkHashUtils.getApkHash(ctx);
    }

    public static String getReportUrl() {
        return reportUrl;
    }

    public static void setReportUrl(String url) {
        reportUrl = url;
    }
}
