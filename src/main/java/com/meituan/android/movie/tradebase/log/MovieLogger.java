/*
 * Stateless facade over CodeLogger: logError forwards its three arguments unchanged, and
 * errorAction returns a CodeLogger.ErrorLogAction that can serve as an Rx error handler.
 */
package com.meituan.android.movie.tradebase.log;

import rx.functions.Action1;

/**
 * The error log of the trade pages, under the name that the order pages use; the work is
 * CodeLogger's.
 */
public final class MovieLogger {
    /**
     * The single instance, since the constructor is private; errorAction is an instance method and
     * is reached through it.
     */
    public static final MovieLogger instance = new MovieLogger();

    private MovieLogger() {
    }

    public static void logError(Class cls, String message, Throwable error) {
        CodeLogger.logError(cls, message, error);
    }

    /** An action that logs each error it gets under the tag, for the class. */
    public Action1<Throwable> errorAction(String tag, Class cls) {
        return CodeLogger.ErrorLogAction.create(tag, cls);
    }
}
