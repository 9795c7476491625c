/*
 * Wraps a YPShowLockSeatFragment as an RxJava Action1 that casts its input to
 * MYShowSeatsLockResponse and forwards it, with the fragment, to the static handler
 * _lambda$requestLockSeats$118. PatchProxy is asked first in both the factory and call, and when
 * isSupport is true the dispatched path replaces the built-in one.
 */
package com.calbefen.chooseseat.lock;

import com.calbefen.model.show.MYShowSeatsLockResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPShowLockSeatFragment$$Lambda$9 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment captured once in the constructor and never reassigned.
     */
    private final YPShowLockSeatFragment arg$1;

    public YPShowLockSeatFragment$$Lambda$9(YPShowLockSeatFragment yPShowLockSeatFragment) {
        this.arg$1 = yPShowLockSeatFragment;
    }

    public static Action1 lambdaFactory$(YPShowLockSeatFragment yPShowLockSeatFragment) {
        // Unpatched, each call returns a new adapter tied to the fragment it was given.
        return PatchProxy.isSupport(new Object[]{yPShowLockSeatFragment}, null, changeQuickRedirect, true, "78670c3a4531628facc4f73f5f880606", 4611686018427387904L, new Class[]{YPShowLockSeatFragment.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{yPShowLockSeatFragment}, null, changeQuickRedirect, true, "78670c3a4531628facc4f73f5f880606", new Class[]{YPShowLockSeatFragment.class}, Action1.class) : new YPShowLockSeatFragment$$Lambda$9(yPShowLockSeatFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "2812bbf034951db46c94a6df3432bbea", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "2812bbf034951db46c94a6df3432bbea", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // An emitted value that is not an MYShowSeatsLockResponse causes ClassCastException here.
        YPShowLockSeatFragment._lambda$requestLockSeats$118(this.arg$1, (MYShowSeatsLockResponse) obj);
    }
}
