/*
 * Lazily creates and caches a single process-wide IMovieCodeLogger, defaulting to
 * MovieCodeLoggerDefault. It uses double-checked locking so the default is built at most once.
 */
package com.meituan.android.movie.tradebase.log;

import com.meituan.android.movie.tradebase.bridge.IMovieCodeLogger;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CodeLoggerHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so any thread that reads a non-null value also sees a fully constructed logger.
     * The field is public: a logger assigned here before the first getInstance call is returned
     * instead of the default.
     */
    public static volatile IMovieCodeLogger logger;

    public static IMovieCodeLogger getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e8e96137c11fcad9bf2f6b77dc729792", 4611686018427387904L, new Class[0], IMovieCodeLogger.class)) {
            return (IMovieCodeLogger) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e8e96137c11fcad9bf2f6b77dc729792", new Class[0], IMovieCodeLogger.class);
        }
        if (logger == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a logger.
            synchronized (MovieRetrofitFacadeHolder.class) {
                if (logger == null) {
                    logger = new MovieCodeLoggerDefault();
                }
            }
        }
        return logger;
    }
}
