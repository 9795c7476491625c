/*
 * Adapts EndorseRefundInfoBlock.onRefundFailedClicked into a View.OnClickListener bound to one
 * block. Each click forwards the block and the clicked view to that static handler.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThirdActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The block given back to the handler on each click; the listener holds a reference to it for
     * its lifetime.
     */
    private final EndorseRefundInfoBlock presenter;

    public ThirdActionClickListener(EndorseRefundInfoBlock presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(EndorseRefundInfoBlock presenter) {
        // After the patch check, create returns a new listener for each call rather than a shared
        // one.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "cc95d381c225f7ad44d9bf866cde1aed", 4611686018427387904L, new Class[]{EndorseRefundInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "cc95d381c225f7ad44d9bf866cde1aed", new Class[]{EndorseRefundInfoBlock.class}, View.OnClickListener.class);
        }
        return new ThirdActionClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        // A registered patch takes over the click; otherwise the block and the clicked view go to
        // the refund-failed handler.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b6383dfe778c8ccf46ab39f9373335f5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b6383dfe778c8ccf46ab39f9373335f5", new Class[]{View.class}, Void.TYPE);
        } else {
            EndorseRefundInfoBlock.onRefundFailedClicked(this.presenter, view);
        }
    }
}
