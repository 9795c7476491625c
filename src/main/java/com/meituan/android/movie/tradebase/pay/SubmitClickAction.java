/*
 * Lets an rx stream trigger DealSelectionDialog's submit handling. create binds the action to one
 * dialog, and each emission received by call goes to the static
 * DealSelectionDialog.onSubmitClicked with that dialog. Both entry points defer to PatchProxy when
 * a patch supports them.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps DealSelectionDialog.onSubmitClicked as an rx.functions.Action1 so a stream can call it.
 */
public final class SubmitClickAction implements rx.functions.Action1 {
    /**
     * Static patch hook used by create and call. It is consulted on every emission, not only once
     * at creation.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The dialog passed to every onSubmitClicked call. It is final and is not checked for null.
     */
    private final DealSelectionDialog payInfo;

    /**
     * Public as well, so a caller can construct directly and skip the patch check in create.
     */
    public SubmitClickAction(DealSelectionDialog dealSelectionDialog) {
        this.payInfo = dealSelectionDialog;
    }

    public static rx.functions.Action1 create(DealSelectionDialog dealSelectionDialog) {
        // Factory. If a Robust patch is installed for this method, its object is returned instead.
        return PatchProxy.isSupport(new Object[]{dealSelectionDialog}, null, patchRedirect, true, "9c97f99bdb17c9b220d4d48950f2ae57", 4611686018427387904L, new Class[]{DealSelectionDialog.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealSelectionDialog}, null, patchRedirect, true, "9c97f99bdb17c9b220d4d48950f2ae57", new Class[]{DealSelectionDialog.class}, rx.functions.Action1.class) : new SubmitClickAction(dealSelectionDialog);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // If a Robust patch is installed, it runs instead of the submit handler.
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "c35bb597c0193c9bba9f20368b59001d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "c35bb597c0193c9bba9f20368b59001d", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast assumes the stream emits only Void values, normally null. Any other type fails
        // here with a ClassCastException.
        DealSelectionDialog.onSubmitClicked(this.payInfo, (Void) obj);
    }
}
