/*
 * Provides one shared Func1 that converts a page-load Throwable into the value returned by
 * CinemaListPagePresenter.onPageLoadError. getInstance returns the instance made by the static
 * initializer, and call performs the conversion. Each of these steps first checks
 * PatchProxy.isSupport. When it reports a patch, the step returns what PatchProxy.accessDispatch
 * yields without running the local body.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/** Maps a load error to the presenter's fallback page result. */
public final class ErrorMapper implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private static final ErrorMapper instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "0b4e381c4ddbed0da4bf53a9da651745", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "0b4e381c4ddbed0da4bf53a9da651745", new Class[0], Void.TYPE);
            // A dispatched initializer leaves instance null, so getInstance returns null
            // afterwards unless getInstance itself is dispatched.
            instance = null;
        } else {
            instance = new ErrorMapper();
        }
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "3b340870a9a1f817240c7fabd4a4258c", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "3b340870a9a1f817240c7fabd4a4258c", new Class[0], Func1.class);
        }
        return instance;
    }

    public ErrorMapper() {
    }

    @Override
    public Object call(Object throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "f1661629e27c1333dbdb2a481b4d4bb5", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "f1661629e27c1333dbdb2a481b4d4bb5", new Class[]{Object.class}, Object.class);
        }
        // The untyped argument must be a Throwable or null; any other type fails here with
        // ClassCastException before the presenter is reached.
        return CinemaListPagePresenter.onPageLoadError((Throwable) throwable);
    }
}
