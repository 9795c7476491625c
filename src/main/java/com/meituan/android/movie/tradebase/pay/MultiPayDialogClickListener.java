/*
 * Dialog button listener that passes each click to MoviePayActivity.confirmPriceChange. The call
 * carries the activity and the MovieMultiPayInfo captured when the listener was created, so the
 * same payInfo reaches the handler whenever the click comes. The create factory builds the
 * listener, and both it and onClick defer to PatchProxy.accessDispatch when changeQuickRedirect
 * supports the method.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MultiPayDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieMultiPayInfo payInfo;
    private final MoviePayActivity presenter;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the dialog and the button index vary per click, and besides this they are the only
        // values given to PatchProxy.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "39d2507a8ba22208d3dc1b8385dc9402", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "39d2507a8ba22208d3dc1b8385dc9402", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            MoviePayActivity.confirmPriceChange(presenter, payInfo, dialogInterface, i);
        }
    }

    public MultiPayDialogClickListener(MoviePayActivity presenter, MovieMultiPayInfo payInfo) {
        this.presenter = presenter;
        this.payInfo = payInfo;
    }

    /**
     * The argument order is activity then payInfo, matching the constructor and
     * confirmPriceChange; the two types differ, so swapping them would not compile.
     */
    public static DialogInterface.OnClickListener create(MoviePayActivity presenter, MovieMultiPayInfo payInfo) {
        return !PatchProxy.isSupport(new Object[]{presenter, payInfo}, null, changeQuickRedirect, true, "4cab99bd68d1f7932718f1cf054d9c7f", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieMultiPayInfo.class}, DialogInterface.OnClickListener.class) ? new MultiPayDialogClickListener(presenter, payInfo) : (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter, payInfo}, null, changeQuickRedirect, true, "4cab99bd68d1f7932718f1cf054d9c7f", new Class[]{MoviePayActivity.class, MovieMultiPayInfo.class}, DialogInterface.OnClickListener.class);
    }
}
