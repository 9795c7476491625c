/*
 * Wraps a YPShowLockSeatFragment as an RxJava Action1 that takes a YPShowLimitResponse and hands
 * it, with the fragment, to the static handler _lambda$requestOrderLimit$110. Both the factory and
 * call first ask PatchProxy whether a patch takes over; only when isSupport is false do they run
 * their own bodies.
 */
package com.calbefen.chooseseat.lock;

import com.calbefen.model.show.YPShowLimitResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPShowLockSeatFragment$$Lambda$3 implements Action1 {
    /**
     * Static, so one assignment governs the PatchProxy checks of every instance of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; each call passes it as the handler's first argument.
     */
    private final YPShowLockSeatFragment arg$1;

    public YPShowLockSeatFragment$$Lambda$3(YPShowLockSeatFragment yPShowLockSeatFragment) {
        this.arg$1 = yPShowLockSeatFragment;
    }

    public static Action1 lambdaFactory$(YPShowLockSeatFragment yPShowLockSeatFragment) {
        // Unpatched, each call builds a fresh adapter bound to the given fragment; patched, the
        // dispatched result is cast to Action1 and returned instead.
        return PatchProxy.isSupport(new Object[]{yPShowLockSeatFragment}, null, changeQuickRedirect, true, "8953a98a649a2613e8e5222739f1cf53", 4611686018427387904L, new Class[]{YPShowLockSeatFragment.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{yPShowLockSeatFragment}, null, changeQuickRedirect, true, "8953a98a649a2613e8e5222739f1cf53", new Class[]{YPShowLockSeatFragment.class}, Action1.class) : new YPShowLockSeatFragment$$Lambda$3(yPShowLockSeatFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "7e72b3fb86f52349f8c9c8f3f23b7cf3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "7e72b3fb86f52349f8c9c8f3f23b7cf3", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast throws ClassCastException if anything other than a YPShowLimitResponse is
        // emitted.
        YPShowLockSeatFragment._lambda$requestOrderLimit$110(this.arg$1, (YPShowLimitResponse) obj);
    }
}
