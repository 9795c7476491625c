/*
 * Packs a YPShowLockSeatFragment into an RxJava Action1 that receives a
 * YPShowSeatsLockRecordWrapper and forwards it with the fragment to the static
 * _lambda$requestSeatsLockRecord$115. Before either the factory or call does its own work,
 * PatchProxy.isSupport is checked, and a true result routes the call through accessDispatch and
 * skips the built-in body.
 */
package com.calbefen.chooseseat.lock;

import com.calbefen.model.show.YPShowSeatsLockRecordWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPShowLockSeatFragment$$Lambda$7 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment stored at construction; it is the first argument of every forwarded call.
     */
    private final YPShowLockSeatFragment arg$1;

    public YPShowLockSeatFragment$$Lambda$7(YPShowLockSeatFragment yPShowLockSeatFragment) {
        this.arg$1 = yPShowLockSeatFragment;
    }

    public static Action1 lambdaFactory$(YPShowLockSeatFragment yPShowLockSeatFragment) {
        // Unpatched path allocates one adapter per request for the given fragment.
        return PatchProxy.isSupport(new Object[]{yPShowLockSeatFragment}, null, changeQuickRedirect, true, "b46ec9ae220c51d88b8e5b26d56e5421", 4611686018427387904L, new Class[]{YPShowLockSeatFragment.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{yPShowLockSeatFragment}, null, changeQuickRedirect, true, "b46ec9ae220c51d88b8e5b26d56e5421", new Class[]{YPShowLockSeatFragment.class}, Action1.class) : new YPShowLockSeatFragment$$Lambda$7(yPShowLockSeatFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "80c839f01c53b70b1dc6342702117dcf", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "80c839f01c53b70b1dc6342702117dcf", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Values of any other type than YPShowSeatsLockRecordWrapper throw ClassCastException at
        // this cast.
        YPShowLockSeatFragment._lambda$requestSeatsLockRecord$115(this.arg$1, (YPShowSeatsLockRecordWrapper) obj);
    }
}
