/*
 * Sends log calls to Android logcat through one lazily created instance, and only while
 * DebugChecker reports Codelog's stored context as debuggable. The level argument is not used, and
 * open has nothing to prepare.
 */
package com.dianping.codelog.Appender;

import android.util.Log;

import com.dianping.codelog.Codelog;
import com.dianping.codelog.Utils.DebugChecker;

public final class ConsoleAppender implements Appender {
    private static ConsoleAppender instance = null;

    private ConsoleAppender() {
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static ConsoleAppender getInstance() {
        if (instance == null) {
            instance = new ConsoleAppender();
        }
        return instance;
    }

    @Override
    public void open() {

    }

    @Override
    public void info(String level, String tag, String msg) {
        if (DebugChecker.isDebuggable(Codelog.getContext())) {
            Log.i(tag, msg);
        }
    }

    @Override
    public void error(String level, String tag, String msg) {
        if (DebugChecker.isDebuggable(Codelog.getContext())) {
            Log.e(tag, msg);
        }
    }
}
