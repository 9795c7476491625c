/*
 * A SnareHandlerEntry holds one; Snare's implementation forwards each report to the app's
 * EventListener.
 */
package com.meituan.snare;

/**
 * Takes the crash reports of one registered handler.
 */
public interface CrashReporter {

    void report(CrashInfo crashInfo);
}
