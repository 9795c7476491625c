/*
 * Forwards clicks to the static BigImageDialog.onQrcodeLayoutClick, passing the dialog given at
 * construction along with the view that was tapped. Each method first asks PatchProxy.isSupport
 * whether patchRedirect takes over that call; when it does, accessDispatch runs instead and the
 * normal body is skipped.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that passes the tapped view to BigImageDialog.onQrcodeLayoutClick for the held dialog.
 */
public final class BlockClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The dialog handed to the static handler on every click; it stays fixed for the listener's
     * lifetime.
     */
    private final BigImageDialog target;

    public BlockClickListener(BigImageDialog bigImageDialog) {
        this.target = bigImageDialog;
    }

    /**
     * Factory that returns the listener typed as a plain View.OnClickListener; without a redirect
     * it is simply a new BlockClickListener.
     */
    public static View.OnClickListener create(BigImageDialog bigImageDialog) {
        return PatchProxy.isSupport(new Object[]{bigImageDialog}, null, patchRedirect, true, "152e20067b9f8fa9632cf572f2b3546c", 4611686018427387904L, new Class[]{BigImageDialog.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{bigImageDialog}, null, patchRedirect, true, "152e20067b9f8fa9632cf572f2b3546c", new Class[]{BigImageDialog.class}, View.OnClickListener.class) : new BlockClickListener(bigImageDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "3b3106a58d02cbf57cdbabf65b05de4b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "3b3106a58d02cbf57cdbabf65b05de4b", new Class[]{View.class}, Void.TYPE);
        } else {
            BigImageDialog.onQrcodeLayoutClick(this.target, view);
        }
    }
}
