/*
 * Posts one reusable wrapper Runnable to a Handler, by default the BackgroundExecutor's. start,
 * schedule and reset all remove the wrapper before posting it again, so at most one countdown is
 * queued, and pending tracks whether one is. The task is read only when the wrapper fires, so a
 * setRunnable after scheduling changes what runs.
 */
package com.meituan.mars.android.libmain.utils;

import android.os.Handler;

/**
 * A task that runs once after a delay on a handler (the library's worker unless one is given);
 * start, schedule again, reset or cancel it.
 */
public class DelayedTask {

    private final Handler handler;
    private long delay;
    private Runnable runnable;
    private boolean pending;
    /**
     * Clears pending before running the task, so the task may call start again and get a new
     * countdown.
     */
    private final Runnable wrapper = new Runnable() {
        @Override
        public void run() {
            synchronized (DelayedTask.this) {
                pending = false;
            }
            Runnable task = runnable;
            if (task != null) {
                task.run();
            }
        }
    };

    public DelayedTask() {
        this(BackgroundExecutor.getInstance().getHandler());
    }

    public DelayedTask(Handler handler) {
        this.handler = handler;
    }

    public DelayedTask setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public DelayedTask setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }

    /** Starts the countdown unless it already runs. */
    public synchronized void start() {
        // With delay 5000, a start at 0 ms and another at 2000 ms leave the run at 5000; a reset
        // at 2000 moves it to 7000. A setDelay only affects later starts and resets.
        if (!pending) {
            schedule(delay);
        }
    }

    /** Runs the task after the given delay, dropping a countdown that runs. */
    public synchronized void schedule(long delayMillis) {
        handler.removeCallbacks(wrapper);
        pending = true;
        handler.postDelayed(wrapper, delayMillis);
    }

    /** Starts the countdown again from its full delay. */
    public synchronized void reset() {
        schedule(delay);
    }

    public synchronized void cancel() {
        handler.removeCallbacks(wrapper);
        pending = false;
    }

    public synchronized boolean isPending() {
        return pending;
    }
}
