/*
 * Lazily provides one shared CacheStore for movie data, kept on disk under the app's cache. The
 * static initializer sets TAG and a LazyValue whose createValue builds a DiskCache in the
 * "drarevel" directory returned by createCacheDir. getCache reads that LazyValue. If building the
 * disk cache throws any Exception, the error is logged under TAG and a DummyCache is returned in
 * its place. createCacheDir uses the external cache root when the platform offers one and the
 * internal cache root otherwise.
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

public final class MovieCacheHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static String TAG;
  private static LazyValue<CacheStore> cacheHolder;

  static {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ec6b7336428ae436a8eaaa03552a87e8", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ec6b7336428ae436a8eaaa03552a87e8", new Class[0], Void.TYPE);
    } else {
      TAG = MovieCacheHolder.class.getSimpleName();
      cacheHolder = new LazyValue() {
        public ChangeQuickRedirect changeQuickRedirect;

        public CacheStore createCache() {
          CacheStore cacheStore;
          if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9103e21b8d9a3e688ce99e450231a329", 4611686018427387904L, new Class[0], CacheStore.class)) {
            return (CacheStore) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9103e21b8d9a3e688ce99e450231a329", new Class[0], CacheStore.class);
          }
          // The try covers both createCacheDir, which throws IOException when the directory cannot
          // be made, and the DiskCache constructor, which also receives
          // AppEnvironment.versionCode.
          try {
            // 16 MiB disk cache; falls back to a no-op cache if the directory cannot be created.
            cacheStore = new DiskCache(MovieCacheHolder.createCacheDir(AppContext.getContext(), "drarevel"), AppEnvironment.versionCode, 16777216L);
          } catch (Exception e) {
            Log.i(MovieCacheHolder.getTag(), e.toString(), e);
            cacheStore = new DummyCache();
          }
          return cacheStore;
        }

        @Override
        public Object createValue() {
          return createCache();
        }
      };
    }
  }

  public static String getTag() {
    return TAG;
  }

  public MovieCacheHolder() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36af02b2e82884456d8c700b7133e2c2", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36af02b2e82884456d8c700b7133e2c2", new Class[0], Void.TYPE);
    }
  }

  public static CacheStore getCache() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5fb654c53ebbf746db177c6011d98522", 4611686018427387904L, new Class[0], CacheStore.class)) {
      return (CacheStore) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5fb654c53ebbf746db177c6011d98522", new Class[0], CacheStore.class);
    }
    // Delegates to the LazyValue set up in the static initializer; its createValue override is
    // what builds the store through createCache.
    return (CacheStore) cacheHolder.getValue();
  }

  /**
   * Returns a directory named by dirName under the external cache, or under the internal cache when
   * external storage is unavailable.
   */
  public static File createCacheDir(Context context, String dirName) throws IOException {
    if (PatchProxy.isSupport(new Object[]{context, dirName}, null, changeQuickRedirect, true, "85b6e0ad78df3156b71f168ea3c96870", 4611686018427387904L, new Class[]{Context.class, String.class}, File.class)) {
      return (File) PatchProxy.accessDispatch(new Object[]{context, dirName}, null, changeQuickRedirect, true, "85b6e0ad78df3156b71f168ea3c96870", new Class[]{Context.class, String.class}, File.class);
    }
    // getExternalCacheDir returns null when shared storage is not available, and that is the only
    // case that switches to the internal cache directory.
    File externalCacheDir = context.getExternalCacheDir();
    if (externalCacheDir == null) {
      externalCacheDir = context.getCacheDir();
    }
    // For dirName "drarevel" the result is the drarevel subdirectory of whichever cache root was
    // chosen above.
    File file = new File(externalCacheDir, dirName);
    // isDirectory short-circuits, so an existing directory is reused without calling mkdirs.
    // mkdirs returns false when the path cannot be created, including when a plain file already
    // has that name, and that case falls through to the exception. Only the one root chosen above
    // is tried here.
    if (file.isDirectory() || file.mkdirs()) {
      return file;
    }
    throw new IOException("Can not make a directory from either external or internal storage.");
  }
}
