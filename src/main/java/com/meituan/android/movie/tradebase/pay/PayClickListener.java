/*
 * Adapts a DealSelectionDialog to a View.OnClickListener: each click is passed, together with the
 * clicked view, to DealSelectionDialog.onCloseClicked for the dialog captured at construction.
 * Both the create factory and onClick first ask PatchProxy, and when it reports a redirect they
 * return its dispatched result instead of running their own body.
 */
package com.meituan.android.movie.tradebase.pay;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed in the constructor, so every click forwards the same dialog instance.
     */
    private final DealSelectionDialog payInfo;

    public PayClickListener(DealSelectionDialog dealSelectionDialog) {
        this.payInfo = dealSelectionDialog;
    }

    public static View.OnClickListener create(DealSelectionDialog dealSelectionDialog) {
        return PatchProxy.isSupport(new Object[]{dealSelectionDialog}, null, patchRedirect, true, "f42a2653ba3ee674e15194d0c72f7a3a", 4611686018427387904L, new Class[]{DealSelectionDialog.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dealSelectionDialog}, null, patchRedirect, true, "f42a2653ba3ee674e15194d0c72f7a3a", new Class[]{DealSelectionDialog.class}, View.OnClickListener.class) : new PayClickListener(dealSelectionDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "746807804c60da13026bb38adf49ec8b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "746807804c60da13026bb38adf49ec8b", new Class[]{View.class}, Void.TYPE);
            return;
        }
        DealSelectionDialog.onCloseClicked(this.payInfo, view);
    }
}
