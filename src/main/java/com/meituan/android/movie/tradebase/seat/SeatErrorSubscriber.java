/*
 * Supplies one shared Action1 that passes each emitted Throwable to the static
 * SeatSelectFragment.handleIgnoredError. It captures no fragment, so a single instance created
 * during class initialization serves every caller through getInstance.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatErrorSubscriber implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned at most once, by the static initializer, and only on its unpatched branch.
     * Unpatched getInstance calls hand out this same object.
     */
    private static SeatErrorSubscriber instance;

    static {
        // Runs once, when the class is initialized. If PatchProxy matches, the replacement runs
        // instead and this block leaves instance unassigned.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4616b93d74717b73f14f80937ea59325", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4616b93d74717b73f14f80937ea59325", new Class[0], Void.TYPE);
        } else {
            instance = new SeatErrorSubscriber();
        }
    }

    public static rx.functions.Action1 getInstance() {
        // Returns the dispatched result on a patch match, otherwise the shared instance. No new
        // object is created here.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d619f0e10893818fcd0020efc18dc53a", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d619f0e10893818fcd0020efc18dc53a", new Class[0], rx.functions.Action1.class) : instance;
    }

    @Override
    public void call(Object object) {

        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "af9a03c25f37ade31d1dbe9e4838b993", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "af9a03c25f37ade31d1dbe9e4838b993", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The Throwable cast throws ClassCastException for any other emitted type, so only error
        // values may reach this subscriber.
        SeatSelectFragment.handleIgnoredError((Throwable) object);
    }
}
