/*
 * Wraps one process-wide reentrant lock: obtain blocks until the lock is free and returns a new
 * session, and each session's release unlocks it exactly once.
 */
package com.meituan.android.common.kitefly.utils;

import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Exclusive use of the log library's stored files for one thread: obtain before reading or
 * writing them, release afterwards. A thread may obtain again while it holds a session.
 */
public final class DbSession {

    private static final ReentrantLock LOCK = new ReentrantLock();
    private boolean released;

    private DbSession() {
    }

    public static DbSession obtain(Context context) {
        LOCK.lock();
        return new DbSession();
    }

    public synchronized void release() {
        // A second release on the same session is ignored, so one session can never drop a hold
        // counted for another.
        if (!released) {
            released = true;
            LOCK.unlock();
        }
    }
}
