/*
 * Three PatchProxy-guarded steps share one redirect field: the static initializer creates the
 * shared action, getInstance returns it, and call forwards each error to
 * PageListController.logError. In each step a matching patch's dispatch runs instead of the
 * default code. Patches can therefore replace creation, lookup or logging separately.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Singleton Rx error action that hands any received throwable to PageListController.logError. It
 * keeps no state, so one shared instance serves every subscriber.
 */
public final class PageErrorLogAction implements Action1 {
    /**
     * Public and static, so all three checks read the same value. While the static block runs it
     * still holds null, because any assignment from outside first triggers class initialization.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Not final, because the static block assigns it only on the default branch, and a final field
     * must be assigned on every path.
     */
    private static PageErrorLogAction INSTANCE;

    // The shared instance is only created when no hot patch takes over the initializer
    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "30016ef33fe365bba182488fa9d4331b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "30016ef33fe365bba182488fa9d4331b", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new PageErrorLogAction();
        }
    }

    /**
     * Returns the shared instance unless a hot patch supplies a replacement. If a patch took over
     * the static initializer, INSTANCE may still be null here.
     */
    public static Action1 getInstance() {
        // The condition is negated compared with the other guards: a false isSupport returns
        // INSTANCE, and a true one returns the patch's Action1.
        return !PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "77fdb8c241239818cf3dfc6926f70922", 4611686018427387904L, new Class[0], Action1.class) ? INSTANCE : (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "77fdb8c241239818cf3dfc6926f70922", new Class[0], Action1.class);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "33eb1a1c3c638c5ec6316f7102069db7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // A patched call ends here, and logError is not reached for that value.
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "33eb1a1c3c638c5ec6316f7102069db7", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast assumes the action is only subscribed to error notifications; any
            // non-Throwable value throws ClassCastException.
            PageListController.logError((Throwable) obj);
        }
    }
}
