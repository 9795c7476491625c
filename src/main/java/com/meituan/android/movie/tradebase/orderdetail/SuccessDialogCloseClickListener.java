/*
 * Wires a close click to MovieOrderSuccessDialog.dismissDialog. create builds a listener bound to
 * one dialog, and onClick passes that dialog and the clicked view to the static handler. Each step
 * asks PatchProxy first and, if a patch applies, uses the patch's listener or click handling in
 * place of the default.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener for the close button. It holds the dialog for as long as the view keeps the
 * listener.
 */
public final class SuccessDialogCloseClickListener implements View.OnClickListener {
    /**
     * Redirect read by the PatchProxy checks in both create and onClick.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final reference set in the constructor, so every click through this listener targets the
     * same dialog.
     */
    private final MovieOrderSuccessDialog dialog;

    public SuccessDialogCloseClickListener(MovieOrderSuccessDialog movieOrderSuccessDialog) {
        this.dialog = movieOrderSuccessDialog;
    }

    /**
     * Factory used by bindViews. It always returns a new listener unless a patch supplies one.
     */
    public static View.OnClickListener create(MovieOrderSuccessDialog movieOrderSuccessDialog) {
        if (PatchProxy.isSupport(new Object[]{movieOrderSuccessDialog}, null, changeQuickRedirect, true, "1b2830d8770f85552bc4298b8ab75774", 4611686018427387904L, new Class[]{MovieOrderSuccessDialog.class}, View.OnClickListener.class)) {
            // Returning here skips the default construction, so the patch's own listener is what
            // the caller installs.
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieOrderSuccessDialog}, null, changeQuickRedirect, true, "1b2830d8770f85552bc4298b8ab75774", new Class[]{MovieOrderSuccessDialog.class}, View.OnClickListener.class);
        }
        return new SuccessDialogCloseClickListener(movieOrderSuccessDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "baa64050af29eed031476c1bc80b05c5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "baa64050af29eed031476c1bc80b05c5", new Class[]{View.class}, Void.TYPE);
        } else {
            // Runs only when no patch claims the click, so a single click never goes through both
            // the patch and dismissDialog.
            MovieOrderSuccessDialog.dismissDialog(this.dialog, view);
        }
    }
}
