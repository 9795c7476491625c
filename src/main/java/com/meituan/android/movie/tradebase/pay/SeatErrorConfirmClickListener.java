/*
 * Connects a dialog button to the static MoviePayActivity.onSeatErrorConfirm. create wraps a
 * PayPresenter in a listener, and each click passes that presenter along with the dialog and the
 * clicked index. Both steps check PatchProxy first, so a supporting patch returns its own listener
 * or handles the click itself.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog button listener that hands each click to the presenter's dismiss handler, so the
 * presenter decides what the button does.
 */
public final class SeatErrorConfirmClickListener implements DialogInterface.OnClickListener{




    /**
     * Static and shared across instances. onClick boxes the int index into an Integer for both
     * PatchProxy calls, which declare the parameter as Integer.TYPE.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor and never reassigned. onClick casts it to MoviePayActivity, so only a
     * MoviePayActivity passed in reaches the handler without a ClassCastException.
     */
    private final PayPresenter presenter;

    public SeatErrorConfirmClickListener(PayPresenter payPresenter){
        this.presenter = payPresenter;
    }


    /**
     * Robust patch hook: when a patch is installed for this signature the patched factory result
     * is returned instead of a new listener.
     */
    public static DialogInterface.OnClickListener create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, changeQuickRedirect, true, "dacd5439527fc9a2f4da799d08651a3e", 4611686018427387904L, new Class[]{PayPresenter.class}, DialogInterface.OnClickListener.class) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, changeQuickRedirect, true, "dacd5439527fc9a2f4da799d08651a3e", new Class[]{PayPresenter.class}, DialogInterface.OnClickListener.class) : new SeatErrorConfirmClickListener(payPresenter);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i){
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "3400d56b807a4eea3be4d60e892c7695", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "3400d56b807a4eea3be4d60e892c7695", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Forwards the presenter, dialog and button index unchanged; the presenter must be
            // non-null or this throws.
            MoviePayActivity.onSeatErrorConfirm((MoviePayActivity) this.presenter, dialogInterface, i);
        }
    }
}
