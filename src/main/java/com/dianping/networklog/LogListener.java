/*
 * Callback for status reports from a log writer, given as a command and a code.
 */
package com.dianping.networklog;

/**
 * Hears the native writer's state changes (a command and its result code).
 */
public interface LogListener {
    void onListenerLogWriteStatus(String cmd, int code);
}
