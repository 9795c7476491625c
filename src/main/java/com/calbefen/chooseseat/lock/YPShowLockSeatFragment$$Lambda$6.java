/*
 * Turns a YPShowLockSeatFragment into an RxJava Action1 for errors: call casts the incoming value
 * to Throwable and passes it, with the fragment, to the static _lambda$requestSeats$114. The
 * factory and call each defer to PatchProxy.accessDispatch when isSupport says so.
 */
package com.calbefen.chooseseat.lock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPShowLockSeatFragment$$Lambda$6 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The handler needs the fragment alongside the error, so it is held here from construction.
     */
    private final YPShowLockSeatFragment arg$1;

    public YPShowLockSeatFragment$$Lambda$6(YPShowLockSeatFragment yPShowLockSeatFragment) {
        this.arg$1 = yPShowLockSeatFragment;
    }

    public static Action1 lambdaFactory$(YPShowLockSeatFragment yPShowLockSeatFragment) {
        // Returns a new fragment-bound adapter per call unless PatchProxy dispatches instead.
        return PatchProxy.isSupport(new Object[]{yPShowLockSeatFragment}, null, changeQuickRedirect, true, "3a7f80e9da2bfdf26d7542179317e159", 4611686018427387904L, new Class[]{YPShowLockSeatFragment.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{yPShowLockSeatFragment}, null, changeQuickRedirect, true, "3a7f80e9da2bfdf26d7542179317e159", new Class[]{YPShowLockSeatFragment.class}, Action1.class) : new YPShowLockSeatFragment$$Lambda$6(yPShowLockSeatFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "90da1b975490e2b48ec70ee05f90c064", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "90da1b975490e2b48ec70ee05f90c064", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The argument is cast unchecked to Throwable, so a non-Throwable value throws
        // ClassCastException.
        YPShowLockSeatFragment._lambda$requestSeats$114(this.arg$1, (Throwable) obj);
    }
}
