package com.meituan.android.common.babel;

import android.content.Context;

import com.meituan.android.common.kitefly.FlyConfig;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.kitefly.LogThrottler;
import com.meituan.android.common.kitefly.LogUploader;
import com.meituan.android.common.kitefly.PickupManager;
import com.meituan.android.common.kitefly.QuickLogReporter;

import java.util.Map;

/**
 * The reports of the app's libraries: each log is sampled by the remote config (BabelManager),
 * queued by LogThrottler and sent to the report server by QuickLogReporter, which keeps what
 * can't be sent for later. Nothing is sent before init.
 */
public final class BabelClient {

    public static final String CHANNEL = "babel";
    /** The host that uploads go to while the log library's mock is on (kitefly DebugConfig.mockEnabled). */
    public static volatile String mockHost;

    private static volatile Context context;
    private static volatile LogThrottler throttler;
    private static volatile BabelManager manager;
    private static volatile PickupManager pickupManager;

    private BabelClient() {
    }

    public static synchronized void init(Context ctx) {
        if (context != null || ctx == null) {
            return;
        }
        Context app = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
        context = app;
        BabelContext.context = app;
        QuickLogReporter reporter = new QuickLogReporter(app, new FlyConfig(app), new LogUploader(app, null));
        throttler = new LogThrottler(app, reporter);
        pickupManager = new PickupManager(app, reporter);
        manager = new BabelManager(app);
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static void log(String type, String message) {
        report(type, message, null);
    }

    /** Queues one log of the given type; dropped when not initialised or not sampled. */
    public static void report(String type, String message, Map<String, Object> details) {
        LogThrottler current = throttler;
        if (current == null) {
            return;
        }
        BabelManager sampler = manager;
        if (sampler != null && !sampler.shouldSample(type)) {
            return;
        }
        current.offer(new Log.Builder(message).tag(type).channel(CHANNEL).details(details)
                .timestamp(System.currentTimeMillis()).build());
    }

    /** Queues a log that the caller built; dropped when not initialised or not sampled. */
    public static void log(Log log) {
        LogThrottler current = throttler;
        if (current == null || log == null) {
            return;
        }
        BabelManager sampler = manager;
        if (sampler != null && !sampler.shouldSample(log.tag)) {
            return;
        }
        if (log.channel == null) {
            log.channel = CHANNEL;
        }
        current.offer(log);
    }

    /** Hands the pickup part of the remote config on to the file pickup. */
    public static void handlePickupConfig(String config) {
        PickupManager current = pickupManager;
        if (current != null) {
            current.handlePickupConfig(config);
        }
    }
}
