package com.meituan.snare;

/**
 * A crash interceptor that a library hands in for its own SnareCore entry.
 */
public interface SnareHandler extends CrashInterceptor {
}
