/*
 * An optional part of a SnareHandlerEntry, asked with the entry it belongs to.
 */
package com.meituan.snare;

/**
 * Gives the stats that go with a handler's crash report.
 */
public interface CrashStatsProvider {

    PatchRedirectHolder getStats(SnareHandlerEntry entry);
}
