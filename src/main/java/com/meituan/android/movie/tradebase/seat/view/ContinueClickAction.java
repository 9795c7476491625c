/*
 * Wraps SeatCancelDialog's continue-button dismissal as an RxJava Action1 for use in doOnNext.
 * create binds the action to a dialog, and call passes every click item to
 * SeatCancelDialog.dismissFromContinue.
 */
package com.meituan.android.movie.tradebase.seat.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ContinueClickAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatCancelDialog dialog;

    public ContinueClickAction(SeatCancelDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * SeatCancelDialog.continueClicks uses this factory. When a Robust patch is registered, its
     * returned Action1 replaces the new instance.
     */
    public static Action1 create(SeatCancelDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, "86836ae379bf3703b74fca1bcd28ba88", 4611686018427387904L,
                new Class[]{SeatCancelDialog.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, "86836ae379bf3703b74fca1bcd28ba88",
                    new Class[]{SeatCancelDialog.class}, Action1.class);
        }
        return new ContinueClickAction(dialog);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c2441eb6ab327d3b94592f8f93563632", 4611686018427387904L,
                new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c2441eb6ab327d3b94592f8f93563632",
                    new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast to Void matches the Observable<Void> from continueClicks. The value itself is
        // ignored by dismissFromContinue.
        SeatCancelDialog.dismissFromContinue(dialog, (Void) obj);
    }
}
