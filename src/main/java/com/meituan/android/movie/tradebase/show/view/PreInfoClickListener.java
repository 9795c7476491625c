/*
 * A click listener that binds one PreInfo to a PreferentialDialog. On a tap it forwards the
 * dialog, that item and the tapped view to PreferentialDialog.onItemClicked. Creating one listener
 * per item lets each row report its own PreInfo.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreInfoClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PreInfo info;
    private final PreferentialDialog target;

    /**
     * Both references are kept for the listener's lifetime, so the dialog stays reachable as long
     * as a view holds this listener.
     */
    public PreInfoClickListener(PreferentialDialog preferentialDialog, PreInfo preInfo) {
        this.target = preferentialDialog;
        this.info = preInfo;
    }

    /**
     * Returns a new listener on each call; instances are never shared between items.
     */
    public static View.OnClickListener create(PreferentialDialog preferentialDialog, PreInfo preInfo) {
        return PatchProxy.isSupport(new Object[]{preferentialDialog, preInfo}, null, patchRedirect, true, "7b721d2411f32f4b084f91bb0b04e6dd", 4611686018427387904L, new Class[]{PreferentialDialog.class, PreInfo.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{preferentialDialog, preInfo}, null, patchRedirect, true, "7b721d2411f32f4b084f91bb0b04e6dd", new Class[]{PreferentialDialog.class, PreInfo.class}, View.OnClickListener.class) : new PreInfoClickListener(preferentialDialog, preInfo);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "c94b2be2c37328d0b6a6edf6e69309d1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "c94b2be2c37328d0b6a6edf6e69309d1", new Class[]{View.class}, Void.TYPE);
        } else {
            // A static call with the stored dialog as its first argument, so the handler acts on
            // the dialog captured at creation rather than on the view's owner.
            PreferentialDialog.onItemClicked(this.target, this.info, view);
        }
    }
}
