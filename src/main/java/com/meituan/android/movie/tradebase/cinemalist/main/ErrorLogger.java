/*
 * Supplies one shared Func1 that turns a Throwable into whatever
 * CinemaListPagePresenter.onRefreshError returns, so an Rx chain can map an error to that value.
 * The static initializer builds the single instance, getInstance hands it out, and call does the
 * conversion. Each of these three steps first asks PatchProxy.isSupport whether a patch replaces
 * it. When one does, the step returns the result of PatchProxy.accessDispatch instead of running
 * its own body.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/** Maps an error to the presenter's fallback value. */
public final class ErrorLogger implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the static initializer; it stays null when that initializer is dispatched to a
     * patch, so getInstance then returns null unless it is dispatched too.
     */
    private static final ErrorLogger instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "ffdf769a09731612eaf44f1d9ed4ef68", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "ffdf769a09731612eaf44f1d9ed4ef68", new Class[0], Void.TYPE);
            instance = null;
        } else {
            instance = new ErrorLogger();
        }
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "4fcbfdc048179b261cc526dcec6361d4", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "4fcbfdc048179b261cc526dcec6361d4", new Class[0], Func1.class);
        }
        return instance;
    }

    public ErrorLogger() {
    }

    @Override
    public Object call(Object throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "84cc7be9d09890d2bd7df92b3525f2f1", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "84cc7be9d09890d2bd7df92b3525f2f1", new Class[]{Object.class}, Object.class);
        }
        // The cast throws ClassCastException for a non-Throwable argument, while null passes
        // straight through to the presenter.
        return CinemaListPagePresenter.onRefreshError((Throwable) throwable);
    }
}
