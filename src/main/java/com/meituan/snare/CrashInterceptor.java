/*
 * Hook run before a handler reports a crash; returning false skips that handler's report.
 */
package com.meituan.snare;

public interface CrashInterceptor {
  boolean handleCrash(int type, Thread thread, Throwable tr, SnareHandlerEntry entry);
}
