/*
 * Provides one shared RxJava Action1 that passes every value it receives to the static
 * ByMovieCinemaListPage.onRefreshError. It holds no page or other per-use state. The static
 * initializer builds the shared instance, and getInstance hands it out. Each step first defers to
 * a Robust patch when PatchProxy reports one.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SingletonAction implements Action1 {

    // Robust patch redirect; when a patch supports a method, the call is dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared across all callers. It is set only by the static initializer below.
     */
    private static SingletonAction instance;

    static {
        // If a patch takes over the static initializer, this block does not assign instance, so it
        // stays null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c16d60c847264968646d74e228c50fe2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c16d60c847264968646d74e228c50fe2", new Class[0], Void.TYPE);
        } else {
            instance = new SingletonAction();
        }
    }

    public static Action1 getInstance() {
        // Returns the shared instance when unpatched, otherwise whatever Action1 the patch
        // dispatch returns.
        return !PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e3221eaaee09c510a4714a101b8b3724", 4611686018427387904L, new Class[0], Action1.class) ? instance : (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e3221eaaee09c510a4714a101b8b3724", new Class[0], Action1.class);
    }

    @Override
    public void call(Object obj) {
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "6d2d82d89f7752580d058fc5c0842b7c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // Only the emitted value is passed, because no page is bound to this action.
            ByMovieCinemaListPage.onRefreshError(obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "6d2d82d89f7752580d058fc5c0842b7c", new Class[]{Object.class}, Void.TYPE);
        }
    }
}
