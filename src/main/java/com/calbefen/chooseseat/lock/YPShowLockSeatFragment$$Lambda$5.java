/*
 * Binds a YPShowLockSeatFragment into an RxJava Action1 whose call casts its argument to
 * YPShowSeatsWrapper and passes both to the static handler _lambda$requestSeats$112. PatchProxy is
 * consulted before the factory and before call, and a positive isSupport makes the dispatched
 * result win.
 */
package com.calbefen.chooseseat.lock;

import com.calbefen.model.show.YPShowSeatsWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPShowLockSeatFragment$$Lambda$5 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured fragment, set once and reused on every call.
     */
    private final YPShowLockSeatFragment arg$1;

    public YPShowLockSeatFragment$$Lambda$5(YPShowLockSeatFragment yPShowLockSeatFragment) {
        this.arg$1 = yPShowLockSeatFragment;
    }

    public static Action1 lambdaFactory$(YPShowLockSeatFragment yPShowLockSeatFragment) {
        // Without a patch, returns a new adapter per invocation, so two subscriptions never share
        // one.
        return PatchProxy.isSupport(new Object[]{yPShowLockSeatFragment}, null, changeQuickRedirect, true, "45a57c59dbe7225e2a6597e8555f9c8b", 4611686018427387904L, new Class[]{YPShowLockSeatFragment.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{yPShowLockSeatFragment}, null, changeQuickRedirect, true, "45a57c59dbe7225e2a6597e8555f9c8b", new Class[]{YPShowLockSeatFragment.class}, Action1.class) : new YPShowLockSeatFragment$$Lambda$5(yPShowLockSeatFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b321fc5751425075e19f6b02d1ff0fb4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b321fc5751425075e19f6b02d1ff0fb4", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-YPShowSeatsWrapper value fails here with ClassCastException before the handler
        // runs.
        YPShowLockSeatFragment._lambda$requestSeats$112(this.arg$1, (YPShowSeatsWrapper) obj);
    }
}
