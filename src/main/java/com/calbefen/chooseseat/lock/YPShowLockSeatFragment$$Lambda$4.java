/*
 * Supplies a stateless RxJava Action1 that forwards a Throwable to the static handler
 * _lambda$requestOrderLimit$111. Because nothing is captured, one instance built in the static
 * initializer is shared by all callers of lambdaFactory$. Each entry point first checks PatchProxy
 * and, when isSupport returns true, dispatches there in place of its own body.
 */
package com.calbefen.chooseseat.lock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPShowLockSeatFragment$$Lambda$4 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once per class load and handed out by lambdaFactory$ on every unpatched call.
     */
    private static final YPShowLockSeatFragment$$Lambda$4 instance;

    static {
        // Runs once, at class initialization, so the choice between the patched path and creating
        // the instance is fixed from then on.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5a79dbfecc0e09420df0c4d0b859bb54", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5a79dbfecc0e09420df0c4d0b859bb54", new Class[0], Void.TYPE);
            // The patched initializer leaves the shared instance unset.
            instance = null;
        } else {
            instance = new YPShowLockSeatFragment$$Lambda$4();
        }
    }

    public YPShowLockSeatFragment$$Lambda$4() {
    }

    public static Action1 lambdaFactory$() {
        // Unpatched, this never allocates; callers all receive the same object, which holds no
        // state.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "94402314490dfb31c7c55252e2d93e8e", 4611686018427387904L, new Class[0], Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "94402314490dfb31c7c55252e2d93e8e", new Class[0], Action1.class) : instance;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1bc565860557e847f21f25bcd8eecbda", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1bc565860557e847f21f25bcd8eecbda", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Only the error reaches the handler; no fragment is passed, matching the absence of a
        // captured field.
        YPShowLockSeatFragment._lambda$requestOrderLimit$111((Throwable) obj);
    }
}
