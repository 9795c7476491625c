/*
 * Each call carries the reporting class, a message, a throwable and an extra payload, at
 * information or error level.
 */
package com.meituan.android.movie.tradebase.bridge;

/**
 * Where the trade module reports what its code met: i for information, e for errors.
 */
public interface IMovieCodeLogger {
    void i(Class cls, String message, Throwable error, Object extra);

    void e(Class cls, String message, Throwable error, Object extra);
}
