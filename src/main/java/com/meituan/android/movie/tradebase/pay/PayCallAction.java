/*
 * Subscriber action for a PayInfo stream that binds a DealSelectionDialog, so a static
 * DealSelectionDialog handler can be reached from an Rx chain. Both call and create defer to
 * PatchProxy.accessDispatch when changeQuickRedirect supports them.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Forwards each emitted PayInfo to DealSelectionDialog.applyCountChange for the captured dialog.
 */
public final class PayCallAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealSelectionDialog presenter;

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "78bfc0abe60ca53371c9fe35c57b78de", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "78bfc0abe60ca53371c9fe35c57b78de", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Because Action1 is raw, the cast is left to this line, and any item that is not a
            // PayInfo throws ClassCastException here rather than failing at compile time.
            DealSelectionDialog.applyCountChange(presenter, (PayInfo) obj);
        }
    }

    public PayCallAction(DealSelectionDialog presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DealSelectionDialog presenter) {
        // Each call made without a patch returns a new action, so no action is shared between
        // dialogs.
        return !PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "2fd1edb5ea61608a705fdca013071de2", 4611686018427387904L, new Class[]{DealSelectionDialog.class}, Action1.class) ? new PayCallAction(presenter) : (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "2fd1edb5ea61608a705fdca013071de2", new Class[]{DealSelectionDialog.class}, Action1.class);
    }
}
