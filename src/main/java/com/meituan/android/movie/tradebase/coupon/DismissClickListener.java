/*
 * Provides one shared dialog click listener. The listener forwards each click, with its dialog and
 * button index unchanged, to GiftCardActivity.dismissDialog.
 */
package com.meituan.android.movie.tradebase.coupon;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static block below; it holds no state, so every dialog can share it.
     */
    private static final DismissClickListener instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7ca408fa3d4fcd33e84b6da6f9549c6f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7ca408fa3d4fcd33e84b6da6f9549c6f", new Class[0], Void.TYPE);
            // the patch takes over the initialization; the shared instance stays unset
            instance = null;
        } else {
            instance = new DismissClickListener();
        }
    }

    /**
     * Returns the shared listener, or the redirect's listener when one is installed. If the static
     * block was redirected but this call is not, it returns null.
     */
    public static DialogInterface.OnClickListener getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "935e841c75ab69c00a4763aafe879e8f", 4611686018427387904L, new Class[0], DialogInterface.OnClickListener.class) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "935e841c75ab69c00a4763aafe879e8f", new Class[0], DialogInterface.OnClickListener.class) : instance;
    }

    /**
     * Passes the dialog and the clicked button index straight through, so any change to dismiss
     * behavior belongs in GiftCardActivity.dismissDialog.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "f1f023c6870c93200dada1a40945c0d5", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "f1f023c6870c93200dada1a40945c0d5", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            GiftCardActivity.dismissDialog(dialogInterface, i);
        }
    }
}
