/*
 * init builds one SnareHandlerEntry named "app" and registers it with SnareCore. That entry's
 * reporter turns each CrashInfo into a CrashEvent for the configured listener. Only the first
 * valid call takes effect.
 */
package com.meituan.snare;

/**
 * The app's entry to crash capture: registers the app with SnareCore, within the daily report
 * limit of CrashLimitInterceptor, and hands each reported crash to the app's listener.
 */
public final class Snare {

    public static final String HANDLER_NAME = "app";
    private static volatile SnareHandlerEntry entry;

    private Snare() {
    }

    public static synchronized void init(final SnareConfig config) {
        // Repeat calls, a null config and a config without an application are all ignored, so
        // SnareCore never gets a second app entry from here.
        if (entry != null || config == null || config.getApplication() == null) {
            return;
        }
        entry = new SnareHandlerEntry.Builder(config.getApplication(), new CrashReporter() {
            @Override
            public void report(CrashInfo crashInfo) {
                // The listener is read at report time; a null listener means the crash goes no
                // further.
                EventListener listener = config.getListener();
                if (listener != null) {
                    // CrashInfo keeps the stack text as its message and the report id as its stack trace.
                    listener.onEvent(new CrashEvent(crashInfo.getType(), crashInfo.getMessage(), crashInfo.getStackTrace()));
                }
            }
        }).setName(HANDLER_NAME).setInterceptor(new CrashLimitInterceptor()).build();
        SnareCore.register(entry);
    }
}
