/*
 * Hands out one shared CacheRegistry, created as a CacheManager on first call.
 */
package com.meituan.android.common.performance.cache;

/**
 * Cache提供类。
 */
public class CacheProvider {
    private static volatile CacheRegistry instance = null;

    public CacheProvider() {
    }

    // double-checked locking for lazy initialization.
    public static CacheRegistry getInstance() {
        // volatile lets the unlocked check see a fully built instance, and the locked recheck
        // stops two threads from each creating a manager.
        if (instance == null) {
            synchronized (CacheProvider.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }
}
