/*
 * Keeps one process-wide instance, built lazily from the application context, that looks keys up
 * in the store returned by CacheManager.getInstance and hands back the stored entry's value.
 * getInstance is the intended entry point, and get reads through the store bound in the
 * constructor.
 */
package com.calrevex.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppCache {
    /**
     * Robust hot-patch hook: each method first asks PatchProxy.isSupport whether a loaded patch
     * covers it, and if so accessDispatch runs the patch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AppCache instance = null;
    private CacheManager cacheStore;

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two threads that both saw null from each building one. The context
     * argument only matters on the first call.
     */
    public static AppCache getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "fcc2cbaeb8fc448044f2f73507ac982c", 4611686018427387904L, new Class[]{Context.class}, AppCache.class)) {
            return (AppCache) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "fcc2cbaeb8fc448044f2f73507ac982c", new Class[]{Context.class}, AppCache.class);
        }
        if (instance == null) {
            synchronized (AppCache.class) {
                if (instance == null) {
                    // The application context is stored rather than the caller's, so the
                    // long-lived singleton does not hold on to an Activity.
                    instance = new AppCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public AppCache(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "de25fe106522829429e159953942fdbb", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "de25fe106522829429e159953942fdbb", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.cacheStore = CacheManager.getInstance(context);
        }
    }

    /**
     * Returns null both when the key has no entry and when the entry's value is null, so callers
     * cannot tell these cases apart.
     */
    public Object get(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "337be2b3fb45a45a98132e7c43275e81", 4611686018427387904L, new Class[]{String.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "337be2b3fb45a45a98132e7c43275e81", new Class[]{String.class}, Object.class);
        }
        CacheManager.CacheEntry<Object> entry = this.cacheStore.getEntry(key);
        if (entry == null) {
            return null;
        }
        return entry.value;
    }
}
