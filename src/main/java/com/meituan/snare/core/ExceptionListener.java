/*
 * A callback that receives the thread that threw and the uncaught throwable.
 */
package com.meituan.snare.core;

/**
 * Told of each uncaught exception that a crash hook catches.
 */
public interface ExceptionListener {

    void onException(Thread thread, Throwable throwable);
}
