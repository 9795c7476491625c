/*
 * Wraps SeatCancelDialog's back-button dismissal as an RxJava Action1 so it can be passed to
 * doOnNext. create binds the action to one dialog, and call forwards each emitted item to
 * SeatCancelDialog.dismissFromBack.
 */
package com.meituan.android.movie.tradebase.seat.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class BackClickAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatCancelDialog dialog;

    public BackClickAction(SeatCancelDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * SeatCancelDialog.backClicks uses this factory. If a Robust patch is registered for this
     * method, the patched result is returned instead of a new instance.
     */
    public static Action1 create(SeatCancelDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, "df518492db75bb76a545d313283e85b9", 4611686018427387904L,
                new Class[]{SeatCancelDialog.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, "df518492db75bb76a545d313283e85b9",
                    new Class[]{SeatCancelDialog.class}, Action1.class);
        }
        return new BackClickAction(dialog);
    }

    @Override
    public void call(Object obj) {
        // If a Robust patch is registered for call, the patched code runs and the original body is
        // skipped. Otherwise execution falls through to the body.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "889b71629ed9da3972e2c6ac679c2027", 4611686018427387904L,
                new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "889b71629ed9da3972e2c6ac679c2027",
                    new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The item is cast to Void to match the Observable<Void> that backClicks attaches this
        // action to. A non-null item of any other type throws ClassCastException.
        SeatCancelDialog.dismissFromBack(dialog, (Void) obj);
    }
}
