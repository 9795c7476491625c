/*
 * Click listener that forwards to MigrateSourceOrderInfoBlock.onRefundFailedClick. It passes along
 * the block captured when the listener was made and the clicked view.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailClickListener implements View.OnClickListener {
    /**
     * Static hook shared by all instances. Both create and onClick consult it before their own
     * code.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final MigrateSourceOrderInfoBlock target;

    public OrderDetailClickListener(final MigrateSourceOrderInfoBlock target) {
        this.target = target;
    }

    public static View.OnClickListener create(final MigrateSourceOrderInfoBlock target) {
        // A handled call returns the listener supplied by accessDispatch. Otherwise each call
        // wraps the given block in a new listener, with no null check on it.
        if (PatchProxy.isSupport(new Object[]{target}, null, patchRedirect, true, "f9334dc4f74e74c6a49805ace4ea51de", 4611686018427387904L, new Class[]{MigrateSourceOrderInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{target}, null, patchRedirect, true, "f9334dc4f74e74c6a49805ace4ea51de", new Class[]{MigrateSourceOrderInfoBlock.class}, View.OnClickListener.class);
        }
        return new OrderDetailClickListener(target);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "2bd67cba197e7359a0b28be9e6a7d2a6", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "2bd67cba197e7359a0b28be9e6a7d2a6", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The view is passed through unchanged, and what is done with it is left to
        // onRefundFailedClick.
        MigrateSourceOrderInfoBlock.onRefundFailedClick(this.target, view);
    }
}
