/*
 * Dismiss listener that hands every dialog dismissal to MoviePayActivity.finishOnDismiss, together
 * with the activity captured at creation. The create factory builds instances, and both it and
 * onDismiss route through PatchProxy.accessDispatch instead of their bodies when
 * changeQuickRedirect supports them.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MoviePayActivity presenter;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // A dismissal carries no button index, so only the dialog goes into the PatchProxy
        // argument and class arrays.
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "49926771f55853ade4947f3668f59d02", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "49926771f55853ade4947f3668f59d02", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            MoviePayActivity.finishOnDismiss(presenter, dialogInterface);
        }
    }

    public DialogDismissListener(MoviePayActivity presenter) {
        this.presenter = presenter;
    }

    public static DialogInterface.OnDismissListener create(MoviePayActivity presenter) {
        // When no patch applies, each call returns a fresh listener bound to the given activity;
        // nothing is cached.
        return !PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "f5de126e48605f8c22d611c58b37d8bf", 4611686018427387904L, new Class[]{MoviePayActivity.class}, DialogInterface.OnDismissListener.class) ? new DialogDismissListener(presenter) : (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "f5de126e48605f8c22d611c58b37d8bf", new Class[]{MoviePayActivity.class}, DialogInterface.OnDismissListener.class);
    }
}
