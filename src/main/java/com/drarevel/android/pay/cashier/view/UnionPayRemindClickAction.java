/*
 * Rx callback subscribed to the pay button's clicks in UnionPayRemindDialog. Each click emission
 * reaches call, which passes the dialog and the emitted value to
 * UnionPayRemindDialog.dismissAndConfirm. create is the factory the dialog uses, and both methods
 * run a PatchProxy replacement instead of their own body when isSupport reports one.
 */
package com.drarevel.android.pay.cashier.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UnionPayRemindClickAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final UnionPayRemindDialog dialog;

    public UnionPayRemindClickAction(UnionPayRemindDialog dialog) {
        this.dialog = dialog;
    }

    public static rx.functions.Action1 create(UnionPayRemindDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, quickRedirect, true, "058d209884b21b634b5a29cef81d2045", 4611686018427387904L, new Class[]{UnionPayRemindDialog.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{dialog}, null, quickRedirect, true, "058d209884b21b634b5a29cef81d2045", new Class[]{UnionPayRemindDialog.class}, rx.functions.Action1.class);
        }
        return new UnionPayRemindClickAction(dialog);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "030afa473428d27e0af6fb1155c8279d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "030afa473428d27e0af6fb1155c8279d", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast always succeeds, because ViewClicks emits only null, and null casts to any
            // reference type.
            UnionPayRemindDialog.dismissAndConfirm(this.dialog, (Void) obj);
        }
    }
}
