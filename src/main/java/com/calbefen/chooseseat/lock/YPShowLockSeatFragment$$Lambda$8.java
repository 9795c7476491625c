/*
 * Yields an RxJava Action1 that routes a Throwable, together with the captured
 * YPShowLockSeatFragment, to the static handler _lambda$requestSeatsLockRecord$117. The factory
 * and call each run PatchProxy.isSupport first and return whatever accessDispatch gives when it is
 * true.
 */
package com.calbefen.chooseseat.lock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPShowLockSeatFragment$$Lambda$8 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Retained so the static handler receives the same fragment the adapter was built for.
     */
    private final YPShowLockSeatFragment arg$1;

    public YPShowLockSeatFragment$$Lambda$8(YPShowLockSeatFragment yPShowLockSeatFragment) {
        this.arg$1 = yPShowLockSeatFragment;
    }

    public static Action1 lambdaFactory$(YPShowLockSeatFragment yPShowLockSeatFragment) {
        // Creates a distinct adapter each time unless a patch supplies the Action1.
        return PatchProxy.isSupport(new Object[]{yPShowLockSeatFragment}, null, changeQuickRedirect, true, "4c22df3c27dcaf90ce178e10578912fd", 4611686018427387904L, new Class[]{YPShowLockSeatFragment.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{yPShowLockSeatFragment}, null, changeQuickRedirect, true, "4c22df3c27dcaf90ce178e10578912fd", new Class[]{YPShowLockSeatFragment.class}, Action1.class) : new YPShowLockSeatFragment$$Lambda$8(yPShowLockSeatFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "7ae9e12c74e7eb2665a8ea0a5436a72c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "7ae9e12c74e7eb2665a8ea0a5436a72c", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The early return above means this forwarding is skipped entirely when a patch handles
        // the call.
        YPShowLockSeatFragment._lambda$requestSeatsLockRecord$117(this.arg$1, (Throwable) obj);
    }
}
