/*
 * Turns a tap on the dialog's close view into a call to PreferentialDialog.onCloseClicked for the
 * dialog captured at creation; PreferentialDialog.initViews attaches it through create.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogCloseClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Fixed for the listener's life, so every click is routed to this one dialog.
     */
    private final PreferentialDialog dialog;

    public DialogCloseClickListener(PreferentialDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Factory used instead of the constructor: when PatchProxy.isSupport reports a redirect, the
     * listener comes from accessDispatch rather than a new instance.
     */
    public static View.OnClickListener create(PreferentialDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, quickRedirect, true, "2816976326192148dbd1a44b9de6d6e4", 4611686018427387904L, new Class[]{PreferentialDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, quickRedirect, true, "2816976326192148dbd1a44b9de6d6e4", new Class[]{PreferentialDialog.class}, View.OnClickListener.class);
        } else {
            return new DialogCloseClickListener(dialog);
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "dd128b594bd39ebf09a67ae6ba9e7129", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "dd128b594bd39ebf09a67ae6ba9e7129", new Class[]{View.class}, void.class);
        } else {
            // The clicked view is passed through unchanged, and onCloseClicked dismisses the
            // captured dialog.
            PreferentialDialog.onCloseClicked(dialog, v);
        }
    }
}
