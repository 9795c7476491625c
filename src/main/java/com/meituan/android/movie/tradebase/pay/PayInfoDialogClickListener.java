/*
 * Dialog button listener that sends each click, with the dialog and the button index, to
 * MoviePayActivity.payAfterConfirm. The call also carries the activity and the MoviePayInfoBase
 * captured at creation. The create factory builds the listener, and both create and onClick run
 * PatchProxy.accessDispatch instead of their bodies when changeQuickRedirect supports the method.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayInfoDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so every click hands payAfterConfirm this same object.
     */
    private final MoviePayInfoBase payInfo;
    private final MoviePayActivity presenter;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is boxed as an Integer for the argument array, while Integer.TYPE keeps
        // the declared primitive int in the class array passed alongside it.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "6b801086a6e34f3736f5a02ad63be9cc", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "6b801086a6e34f3736f5a02ad63be9cc", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            MoviePayActivity.payAfterConfirm(presenter, payInfo, dialogInterface, i);
        }
    }

    public PayInfoDialogClickListener(MoviePayActivity presenter, MoviePayInfoBase payInfo) {
        this.presenter = presenter;
        this.payInfo = payInfo;
    }

    public static DialogInterface.OnClickListener create(MoviePayActivity presenter, MoviePayInfoBase payInfo) {
        return !PatchProxy.isSupport(new Object[]{presenter, payInfo}, null, changeQuickRedirect, true, "67974aa2731f3bb4d37edadabcf3cdb2", 4611686018427387904L, new Class[]{MoviePayActivity.class, MoviePayInfoBase.class}, DialogInterface.OnClickListener.class) ? new PayInfoDialogClickListener(presenter, payInfo) : (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter, payInfo}, null, changeQuickRedirect, true, "67974aa2731f3bb4d37edadabcf3cdb2", new Class[]{MoviePayActivity.class, MoviePayInfoBase.class}, DialogInterface.OnClickListener.class);
    }
}
