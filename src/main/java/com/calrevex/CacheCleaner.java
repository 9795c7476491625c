/*
 * Clears the app's cache directories and carries out actions fetched from a remote action config
 * service. subscribeActions fetches the action stream for the "gwl_trade" key, passing the app
 * version and uuid. Each emitted action is dispatched by name: a clean-cache action calls
 * clearCache, and a sign-out action clears the stored user info. clearCache empties the external
 * and then the internal cache directory through deleteRecursively. Most methods first ask
 * PatchProxy whether the redirect handles the call, and if so they return through it without
 * running their own body.
 */
package com.calrevex;

import android.text.TextUtils;
import android.util.Log;

import com.calrevex.base.UserAccount;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.service.MovieActionConfigService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import rx.Subscriber;

public final class CacheCleaner {
    /**
     * Shared redirect handle passed to every static PatchProxy check in this class.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String tag;

    static {
        // On the redirected path tag is left null; otherwise it is the class's simple name, used
        // by Log.i below.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "c61c4f16fdb4b10a254a13bdf99ae70b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "c61c4f16fdb4b10a254a13bdf99ae70b", new Class[0], Void.TYPE);
            tag = null;
        } else {
            tag = CacheCleaner.class.getSimpleName();
        }
    }

    public CacheCleaner() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6e2078731c9b3a84a7f879fe239d34f6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6e2078731c9b3a84a7f879fe239d34f6", new Class[0], Void.TYPE);
        }
    }

    public static void subscribeActions() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "a17fca58ee8cae7b1d6c93ac59b74aa0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "a17fca58ee8cae7b1d6c93ac59b74aa0", new Class[0], Void.TYPE);
        } else {
            // The returned subscription is not stored, so this class keeps no handle to cancel it.
            MovieActionConfigService.getInstance().fetchActions(AppContext.getContext(), "gwl_trade", AppEnvironment.versionName, AppEnvironment.uuid).subscribe(new Subscriber() {
                // Shadows the outer static field, so the subscriber's own checks use this instance
                // field.
                public ChangeQuickRedirect quickRedirect;

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable error) {
                    if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false, "68a711f5b8504112ecdb1f44c78de323", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false, "68a711f5b8504112ecdb1f44c78de323", new Class[]{Throwable.class}, Void.TYPE);
                    } else {
                        // A failed fetch is only logged, with this class as the source; no retry
                        // happens here.
                        CodeLogger.logError(CacheCleaner.class, "操作下发失败", error);
                    }
                }

                // Runs the action pushed from the server config
                public void handleAction(MovieActionConfigService.MovieAction movieAction) {
                    if (PatchProxy.isSupport(new Object[]{movieAction}, this, quickRedirect, false, "dac367c83f5b311158695c00357eda0f", 4611686018427387904L, new Class[]{MovieActionConfigService.MovieAction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{movieAction}, this, quickRedirect, false, "dac367c83f5b311158695c00357eda0f", new Class[]{MovieActionConfigService.MovieAction.class}, Void.TYPE);
                    } else {
                        // Names compare case-insensitively, so "Clean_Cache" also matches. A null
                        // name fails every test, and any unknown name or "heartbeat" leads to no
                        // action.
                        if ("clean_cache".equalsIgnoreCase(movieAction.name)) {
                            CacheCleaner.clearCache();
                        } else if ("sign_out".equalsIgnoreCase(movieAction.name)) {
                            UserAccount.getInstance().clearUserInfo();
                        } else if ("heartbeat".equalsIgnoreCase(movieAction.name)) {
                        }
                    }
                }

                @Override
                public void onNext(Object action) {
                    // Because the Subscriber is raw, items arrive as Object; an item that isn't a
                    // MovieAction throws ClassCastException here.
                    handleAction((MovieActionConfigService.MovieAction) action);
                }
            });
        }
    }

    public static void clearCache() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "cf48d1b5431131577c8a5985c83f2647", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "cf48d1b5431131577c8a5985c83f2647", new Class[0], Void.TYPE);
        } else {
            // getExternalCacheDir can return null, for example when shared storage is unavailable.
            // The internal cache is still cleared in that case, and both deleteRecursively results
            // are ignored.
            File externalCacheDir = AppContext.getContext().getExternalCacheDir();
            if (externalCacheDir != null) {
                deleteRecursively(externalCacheDir.getPath());
            }
            File cacheDir = AppContext.getContext().getCacheDir();
            if (cacheDir != null) {
                deleteRecursively(cacheDir.getPath());
            }
        }
    }

    // Deletes everything inside the directory; returns false on an empty path or a failure
    private static boolean deleteRecursively(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, quickRedirect, true, "82eb3907d0a476eaf0f8ac143d51968f", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{path}, null, quickRedirect, true, "82eb3907d0a476eaf0f8ac143d51968f", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        boolean success = true;
        // A null or empty path returns false before any file is touched.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            // listFiles returns null for a missing or unreadable directory. The resulting
            // NullPointerException is caught below and yields false. Only the contents are
            // removed, never the directory at path itself.
            for (File file : new File(path).listFiles()) {
                if (file.isDirectory()) {
                    // Emptying a subdirectory first lets the delete below remove it once it is
                    // empty. The nested call's result is not checked.
                    deleteRecursively(file.getPath());
                }
                // The boolean from delete is unchecked, so a file that survives does not change
                // success.
                file.delete();
            }
        } catch (Exception e) {
            Log.i(tag, e.toString(), e);
            // false therefore signals an exception at this level, such as a null listing, not a
            // leftover file.
            success = false;
        }
        return success;
    }
}
