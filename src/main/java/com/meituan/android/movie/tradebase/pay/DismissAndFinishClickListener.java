/*
 * Turns a dialog button press into a call to the static MoviePayActivity.dismissAndFinish, passing
 * the PayPresenter captured at creation together with the dialog and the clicked value. create
 * builds the listener and onClick does the forwarding. Each first asks PatchProxy whether a patch
 * takes over.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @this {@link PayPresenter}
 */
public final class DismissAndFinishClickListener implements DialogInterface.OnClickListener {

    /**
     * Static and shared. When PatchProxy reports that it supports a call, create returns the
     * patch's listener and onClick skips the forward.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fixed at construction. onClick casts it to MoviePayActivity, so the object given to create
     * must be a MoviePayActivity by click time or the cast throws.
     */
    private final PayPresenter handler;

    public DismissAndFinishClickListener(PayPresenter handler) {
        this.handler = handler;
    }

    public static DialogInterface.OnClickListener create(PayPresenter handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, quickRedirect, true, "46f7fb00d886cbba90096d24154c0efd", 4611686018427387904L, new Class[]{PayPresenter.class}, DialogInterface.OnClickListener.class)){
            return (DialogInterface.OnClickListener)PatchProxy.accessDispatch(new Object[]{handler}, null, quickRedirect, true, "46f7fb00d886cbba90096d24154c0efd", new Class[]{PayPresenter.class}, DialogInterface.OnClickListener.class);
        }else {
            return new DismissAndFinishClickListener(handler);
        }
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button value is boxed for the patch call, and a patch that supports it replaces the
        // handling below.
        if(PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "d09cad9403c00860105df6346344d647", 4611686018427387904L, new Class[]{DialogInterface.class, int.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "d09cad9403c00860105df6346344d647", new Class[]{DialogInterface.class, int.class}, Void.TYPE);
        }else {
            // The handler receives the raw which value, whether a button constant or an item
            // position, unchanged.
            MoviePayActivity.dismissAndFinish((MoviePayActivity) handler, dialog, which);
        }
    }
}
