/*
 * Bundles a presenter with an rx Action0 into a DialogInterface.OnClickListener. When a dialog
 * button is pressed, onClick passes the presenter, that action, the dialog and the button index to
 * MovieShowPresenter.onStopEndorseConfirmed. The action is not run here; what happens to it is
 * left to that presenter method. create and onClick each check PatchProxy.isSupport first and use
 * accessDispatch when a patch matches.
 */
package com.meituan.android.movie.tradebase.show;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowDialogClickListener implements DialogInterface.OnClickListener {
    private final MovieShowPresenter presenter;
    public static ChangeQuickRedirect patchRedirect;
    private final rx.functions.Action0 action;

    public ShowDialogClickListener(MovieShowPresenter presenter, rx.functions.Action0 action) {
        this.presenter = presenter;
        this.action = action;
    }

    public static DialogInterface.OnClickListener create(MovieShowPresenter presenter, rx.functions.Action0 action) {
        if (PatchProxy.isSupport(new Object[]{presenter, action}, null, patchRedirect, true, "89435f5498acb106ed6bf5d943139c8f", 4611686018427387904L, new Class[]{MovieShowPresenter.class, rx.functions.Action0.class}, DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter, action}, null, patchRedirect, true, "89435f5498acb106ed6bf5d943139c8f", new Class[]{MovieShowPresenter.class, rx.functions.Action0.class}, DialogInterface.OnClickListener.class);
        } else {
            return new ShowDialogClickListener(presenter, action);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The int index is boxed into an Integer for the Object array, while its declared class
        // stays Integer.TYPE, which keeps the parameter recorded as a primitive int. Otherwise
        // which is forwarded unchanged, for example DialogInterface.BUTTON_POSITIVE, which is -1.
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "87c5b024b07be98240f3d5a63154913f", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "87c5b024b07be98240f3d5a63154913f", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            MovieShowPresenter.onStopEndorseConfirmed(presenter, action, dialog, which);
        }
    }
}
