/*
 * Adapts SeatDealsDialog.onResultStreamEvent to an RxJava Action1 bound to one dialog;
 * getResultStream attaches it with doOnNext, so each PayInfo on the result stream shows the
 * loading dialog before downstream subscribers handle it.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ShowLoadingAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog whose spinner is shown; fixed at creation.
     */
    private final SeatDealsDialog dialog;

    public ShowLoadingAction(SeatDealsDialog seatDealsDialog) {
        this.dialog = seatDealsDialog;
    }

    public static Action1 forDialog(SeatDealsDialog seatDealsDialog) {
        return PatchProxy.isSupport(new Object[]{seatDealsDialog}, null, changeQuickRedirect, true, "33aad2c62a5938a2c00d6d944928155e", 4611686018427387904L, new Class[]{SeatDealsDialog.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{seatDealsDialog}, null, changeQuickRedirect, true, "33aad2c62a5938a2c00d6d944928155e", new Class[]{SeatDealsDialog.class}, Action1.class) : new ShowLoadingAction(seatDealsDialog);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "055c18867fa078029de2baec731f2988", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "055c18867fa078029de2baec731f2988", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast to PayInfo throws for any other type; on its normal path
            // onResultStreamEvent only shows progress and does not read the value.
            SeatDealsDialog.onResultStreamEvent(this.dialog, (PayInfo) obj);
        }
    }
}
