/*
 * Click listener that closes a MovieDealMoreDetailDialog by calling the dialog's static
 * cancelDialog. MovieDealMoreDetailDialog.onCreate installs one on its close button. A PatchProxy
 * redirect may take over both creating the listener and handling the click.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogCloseListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieDealMoreDetailDialog dialog;

    public DialogCloseListener(MovieDealMoreDetailDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Factory used by the dialog's onCreate. If the changeQuickRedirect hook claims the call,
     * PatchProxy provides the listener instead.
     */
    public static View.OnClickListener create(MovieDealMoreDetailDialog dialog) {
        return PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true,
                "4b829a872d09a14605b9de14d215515b", 4611686018427387904L, new Class[]{MovieDealMoreDetailDialog.class},
                View.OnClickListener.class)
                ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true,
                "4b829a872d09a14605b9de14d215515b", new Class[]{MovieDealMoreDetailDialog.class},
                View.OnClickListener.class)
                : new DialogCloseListener(dialog);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                "b777b1ec4ab67306a8fdacd826ff0d43", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                    "b777b1ec4ab67306a8fdacd826ff0d43", new Class[]{View.class}, Void.TYPE);
        } else {
            // Goes through cancelDialog, which calls cancel() rather than dismiss(), so any cancel
            // listener set on the dialog runs too.
            MovieDealMoreDetailDialog.cancelDialog(this.dialog, view);
        }
    }
}
