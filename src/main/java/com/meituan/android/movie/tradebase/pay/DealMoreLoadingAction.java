/*
 * Wraps SeatDealsDialog.onPayCancelEvent as an RxJava Action1 bound to one dialog;
 * SeatDealsDialog.payCancel attaches it with doOnNext, so each PayInfo from the presenter's cancel
 * stream shows the loading dialog and sends a click event before subscribers see it.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DealMoreLoadingAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatDealsDialog dialog;

    public DealMoreLoadingAction(SeatDealsDialog seatDealsDialog) {
        this.dialog = seatDealsDialog;
    }

    /**
     * Returns a new action for the given dialog unless a patch intercepts the call.
     */
    public static Action1 forDialog(SeatDealsDialog seatDealsDialog) {
        return PatchProxy.isSupport(new Object[]{seatDealsDialog}, null, changeQuickRedirect, true, "5ef222bd046bc68b764a0b041754b5b2", 4611686018427387904L, new Class[]{SeatDealsDialog.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{seatDealsDialog}, null, changeQuickRedirect, true, "5ef222bd046bc68b764a0b041754b5b2", new Class[]{SeatDealsDialog.class}, Action1.class) : new DealMoreLoadingAction(seatDealsDialog);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "a01f74954c757df1786811e2f3fe2c7c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "a01f74954c757df1786811e2f3fe2c7c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The emitted value must be a PayInfo, since its fields are read for the statistics
            // event.
            SeatDealsDialog.onPayCancelEvent(this.dialog, (PayInfo) obj);
        }
    }
}
