/*
 * Supplies a process-wide CacheStore, created lazily through a LazyValue. getCache returns
 * cacheHolder's value, whose factory tries to build a DiskCache in a "drama" subdirectory located
 * by getDiskCacheDir and falls back to a DummyCache when that fails. getDiskCacheDir prefers
 * external cache storage over internal and creates the directory if it does not exist.
 */
package com.calrevex.base.network;

import android.content.Context;
import android.util.Log;

import com.calrevex.base.LazyValue;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.android.movie.cache.CacheStore;
import com.meituan.android.movie.cache.DummyCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

public class DramaCache {

    // Set by the Robust hotfix runtime to redirect patched methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG;
    /**
     * Holds the shared cache; it is set only in the static initializer, so it stays null if the
     * redirect takes over that block.
     */
    private static LazyValue<CacheStore> cacheHolder;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c811abaa1aba43b35720bacbca73f1e5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c811abaa1aba43b35720bacbca73f1e5", new Class[0], Void.TYPE);
        } else {
            TAG = DramaCache.class.getSimpleName();
            cacheHolder = new LazyValue<CacheStore>() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public CacheStore createValue() {
                    return createCache();
                }

                // Without a redirect this returns a CacheStore in every case: any Exception from
                // locating the directory or opening the DiskCache is logged at info level and
                // replaced by a DummyCache, so callers of getCache need no failure handling.
                public CacheStore createCache() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd324efd706f94850c619edb755563b9", 4611686018427387904L, new Class[0], CacheStore.class)) {
                        return (CacheStore) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd324efd706f94850c619edb755563b9", new Class[0], CacheStore.class);
                    }
                    try {
                        // 16 MB disk cache under the "drama" directory
                        return new DiskCache(DramaCache.getDiskCacheDir(AppContext.getContext(), "drama"), AppEnvironment.versionCode, 16777216L);
                    } catch (Exception e) {
                        Log.i(DramaCache.getTag(), e.toString(), e);
                        return new DummyCache();
                    }
                }
            };
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The constructor does nothing beyond the redirect check; all behaviour lives in static
     * members.
     */
    public DramaCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc871eda703e45f71a819913911ff860", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc871eda703e45f71a819913911ff860", new Class[0], Void.TYPE);
        }
    }

    public static CacheStore getCache() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "25054788b1f6fcfb8f35029d5cb9a01d", 4611686018427387904L, new Class[0], CacheStore.class) ? (CacheStore) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "25054788b1f6fcfb8f35029d5cb9a01d", new Class[0], CacheStore.class) : cacheHolder.getValue();
    }

    public static File getDiskCacheDir(Context context, String dirName) throws IOException {
        File cacheRoot;
        if (PatchProxy.isSupport(new Object[]{context, dirName}, null, changeQuickRedirect, true, "fa5d2ea5f35889d6cee70e17b41e3f60", 4611686018427387904L, new Class[]{Context.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context, dirName}, null, changeQuickRedirect, true, "fa5d2ea5f35889d6cee70e17b41e3f60", new Class[]{Context.class, String.class}, File.class);
        }
        // getExternalCacheDir returns null when shared storage is unavailable, for example when it
        // is unmounted, so the app's internal cache directory is used instead.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            cacheRoot = context.getCacheDir();
        } else {
            cacheRoot = externalCacheDir;
        }
        File cacheDir = new File(cacheRoot, dirName);
        // An existing directory is reused as is; otherwise mkdirs creates it along with any
        // missing parents. If the path exists as a plain file or creation fails, both checks are
        // false and the IOException below is thrown, which createCache turns into a DummyCache.
        if (cacheDir.isDirectory() || cacheDir.mkdirs()) {
            return cacheDir;
        }
        throw new IOException("Can not make a directory from either external or internal storage.");
    }
}
