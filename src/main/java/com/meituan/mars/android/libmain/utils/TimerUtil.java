/*
 * Posts one reusable tick Runnable to the given Handler. Each tick reposts itself interval
 * milliseconds later and then runs the task, until stop clears running and removes the queued
 * tick. The fields are guarded by the instance lock, but the task itself runs outside it.
 */
package com.meituan.mars.android.libmain.utils;

import android.os.Handler;

/**
 * Runs a task again and again at an interval on a handler until it is stopped.
 */
public class TimerUtil {

    private final Handler handler;
    private long interval;
    private Runnable task;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Runnable current;
            synchronized (TimerUtil.this) {
                if (!running) {
                    return;
                }
                current = task;
                // Reposting before running keeps the lock free while the task runs, so the task
                // may call stop. A tick already taken off the queue after stop sees running as
                // false and returns. A changed interval takes effect from the next repost.
                handler.postDelayed(this, interval);
            }
            if (current != null) {
                current.run();
            }
        }
    };

    public TimerUtil(Handler handler) {
        this.handler = handler;
    }

    public synchronized TimerUtil setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public synchronized TimerUtil setTask(Runnable task) {
        this.task = task;
        return this;
    }

    /** The first run comes one interval after start. */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        // With interval 1000 and a start at 0 ms, runs fall at about 1000, 2000, 3000 ms; a second
        // start while running does nothing.
        handler.postDelayed(tick, interval);
    }

    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public synchronized boolean isRunning() {
        return running;
    }
}
