/*
 * Dialog click listener that forwards a confirm-pay click to
 * DealOrderActivityPresenter.onConfirmPay together with the PaymentInfo captured when the listener
 * was made. The presenter thus receives that fixed payment info along with the dialog and button
 * index of the click. createListener is the factory, and every method yields to
 * PatchProxy.accessDispatch when patchRedirect claims the call.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.content.DialogInterface;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Payment info from a submit result, held unchanged so every click on this listener reports
     * the same info.
     */
    private final MovieDealOrderSubmitResult.PaymentInfo paymentInfo;
    /**
     * Presenter receiving onConfirmPay; set once.
     */
    private final DealOrderActivityPresenter presenter;

    public PaymentDialogClickListener(DealOrderActivityPresenter presenter, MovieDealOrderSubmitResult.PaymentInfo paymentInfo) {
        this.presenter = presenter;
        this.paymentInfo = paymentInfo;
    }

    public static DialogInterface.OnClickListener createListener(DealOrderActivityPresenter presenter, MovieDealOrderSubmitResult.PaymentInfo paymentInfo) {
        // Builds a new listener on each call, pairing the presenter with one PaymentInfo.
        return PatchProxy.isSupport(new Object[]{presenter, paymentInfo}, null, patchRedirect, true, "5760ffcd690fdab51f9dbb140429ea9a", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, MovieDealOrderSubmitResult.PaymentInfo.class}, DialogInterface.OnClickListener.class) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter, paymentInfo}, null, patchRedirect, true, "5760ffcd690fdab51f9dbb140429ea9a", new Class[]{DealOrderActivityPresenter.class, MovieDealOrderSubmitResult.PaymentInfo.class}, DialogInterface.OnClickListener.class) : new PaymentDialogClickListener(presenter, paymentInfo);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "9e35ff45445496b54cf460f9623d4771", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "9e35ff45445496b54cf460f9623d4771", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Argument order is presenter, payment info, dialog, which.
            DealOrderActivityPresenter.onConfirmPay(this.presenter, this.paymentInfo, dialog, which);
        }
    }
}
