/*
 * Keeps one application-scoped instance whose single worker thread posts each report to
 * /pushreport in the order report was called. A failed post is only logged inside PushServer.post,
 * and the report is not retried.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the reports of PushMessageBuilder to the push server, one after another off the caller's
 * thread.
 */
public class PushReporter {
    private static PushReporter instance;
    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private PushReporter(Context context) {
        this.context = context;
    }

    public static synchronized PushReporter getInstance(Context context) {
        if (instance == null) {
            instance = new PushReporter(context.getApplicationContext());
        }
        return instance;
    }

    public void report(final String reportInfo) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PushServer.post(context, "/pushreport", reportInfo);
            }
        });
    }
}
