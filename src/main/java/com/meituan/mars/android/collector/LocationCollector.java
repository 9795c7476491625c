/*
 * Static entry point shared by the collector's parts. start records the context and requester and
 * creates the worker thread once. stop ends the reporter and the alarm, and reportCollectResult
 * runs uploads through one reused reporter. start, stop and reportCollectResult are synchronized
 * on the class, so they never interleave.
 */
package com.meituan.mars.android.collector;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.mars.android.collector.reporter.CollectorReporter;
import com.meituan.mars.android.collector.reporter.ReporterAlarmManager;
import com.meituan.mars.android.libmain.provider.NetworkRequester;

/**
 * The collector's host: it keeps the app context, the network requester and a worker thread for
 * the collector's parts, and sets the upload alarm going (ReporterAlarmReceiver then uploads the
 * collected records).
 */
public final class LocationCollector {

    private static volatile Context context;
    private static volatile NetworkRequester requester;
    private static volatile Handler handler;
    private static CollectorReporter reporter;

    private LocationCollector() {
    }

    public static synchronized void start(Context ctx, NetworkRequester networkRequester) {
        if (ctx == null) {
            return;
        }
        // The application context is kept so the static field does not hold the caller's Activity
        // or Service. The caller's own context is the fallback when it has none.
        context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
        requester = networkRequester;
        // Only the first start creates the thread; later starts keep it and just replace the
        // context and requester and refresh the alarm. stop does not quit the thread, so
        // getHandler stays non-null after stop.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("LocationCollector");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        ReporterAlarmManager.updateAlarm(context);
    }

    /** Stops the running upload and the alarm. */
    public static synchronized void stop() {
        if (reporter != null) {
            reporter.stop();
            reporter = null;
        }
        if (context != null) {
            ReporterAlarmManager.cancelAlarm(context);
        }
    }

    public static Context getContext() {
        return context;
    }

    /** The collector's worker thread; null before start. */
    public static Handler getHandler() {
        return handler;
    }

    public static NetworkRequester getRequester() {
        return requester;
    }

    /** Uploads the collected records; a call while an upload runs is ignored by the reporter. */
    public static synchronized void reportCollectResult() {
        if (context == null) {
            return;
        }
        // The reporter is created lazily and reused across reports until stop discards it.
        if (reporter == null) {
            reporter = new CollectorReporter();
        }
        reporter.report();
    }
}
