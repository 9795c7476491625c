/*
 * Watches the main thread from a daemon thread. Every second the watchdog posts a Runnable to the
 * main looper, and that Runnable stamps lastAnswer once the main thread runs it. A turn that finds
 * the stamp five seconds or more old reports the main thread's stack once through the callback.
 * The reported flag blocks repeats until the main thread answers again. pause and resume keep the
 * stamp fresh, so time in the background never counts.
 */
package com.dianping.anr;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dianping.core.CrashCallback;

/**
 * A watchdog of the main thread: every interval it asks the main thread to answer; when the main
 * thread hasn't answered within the timeout, the callback gets the main thread's stack as an ANR.
 * While paused (the app in the background) it doesn't ask.
 */
public class AnrMonitor {
    static final long INTERVAL = 1000L;
    static final long TIMEOUT = 5000L;

    private Application application;
    private String key;
    private CrashCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by the main thread, the watchdog and any caller of pause or resume, hence volatile.
     */
    private volatile long lastAnswer;
    private volatile boolean paused;
    private volatile boolean reported;
    private Thread watchdog;

    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            lastAnswer = System.currentTimeMillis();
            reported = false;
        }
    };

    public void init(Application application, String key, CrashCallback callback) {
        this.application = application;
        this.key = key;
        this.callback = callback;
    }

    public synchronized void start() {
        if (watchdog != null) {
            return;
        }
        // Stamping before the first turn keeps that turn from measuring against zero and reporting
        // at once.
        lastAnswer = System.currentTimeMillis();
        watchdog = new Thread("anr-watchdog") {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    try {
                        Thread.sleep(INTERVAL);
                    } catch (InterruptedException e) {
                        return;
                    }
                    check(System.currentTimeMillis());
                }
            }
        };
        watchdog.setDaemon(true);
        watchdog.start();
    }

    /**
     * One turn of the watchdog at the given time.
     */
    void check(long now) {
        if (paused) {
            lastAnswer = now;
            return;
        }
        // Example: the last answer came at 10000 and the main thread then blocks. The turns at
        // 11000 to 14000 see gaps below 5000, and the turn at 15000 sees 5000 and reports. Later
        // turns stay silent while reported is true, even when callback is null.
        if (now - lastAnswer >= TIMEOUT && !reported) {
            reported = true;
            if (callback != null) {
                Thread main = Looper.getMainLooper().getThread();
                callback.onCrash(main, "ANR " + key + "\n" + ThrowableUtils.getStackTraceString(main));
            }
        }
        // Posted on every turn, reported or not, so the stamp moves as soon as the main thread
        // works through its queue.
        mainHandler.post(answer);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        lastAnswer = System.currentTimeMillis();
    }

    public synchronized void stop() {
        if (watchdog != null) {
            watchdog.interrupt();
            watchdog = null;
        }
    }
}
