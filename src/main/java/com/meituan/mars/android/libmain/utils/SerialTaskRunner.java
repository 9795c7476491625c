/*
 * Holds one single-thread executor made when the class loads. execute queues each task behind the
 * earlier ones without bound, so a slow task delays every later one.
 */
package com.meituan.mars.android.libmain.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on one thread, in the order they were given.
 */
public final class SerialTaskRunner {

    private static final SerialTaskRunner INSTANCE = new SerialTaskRunner();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SerialTaskRunner() {
    }

    public static SerialTaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
