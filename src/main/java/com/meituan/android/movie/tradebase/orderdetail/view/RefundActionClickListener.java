/*
 * Click handler for the refund view that EndorseRefundInfoBlock.bindOrder adds when a paid order's
 * refund is shown, unrefunded and allowed. On click it forwards the stored block and the view to
 * EndorseRefundInfoBlock.onRefundClicked.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefundActionClickListener implements View.OnClickListener {
    /**
     * Static and shared by every instance. Both create and onClick pass it to PatchProxy.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final EndorseRefundInfoBlock target;

    public RefundActionClickListener(final EndorseRefundInfoBlock target) {
        this.target = target;
    }

    public static View.OnClickListener create(final EndorseRefundInfoBlock endorseRefundInfoBlock) {
        // A handled call returns the listener from accessDispatch. Otherwise a new listener is
        // built around the block as given.
        if (PatchProxy.isSupport(new Object[]{endorseRefundInfoBlock}, null, patchRedirect, true, "6a8fa7607f58652a403696fd9ab0862b", 4611686018427387904L, new Class[]{EndorseRefundInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{endorseRefundInfoBlock}, null, patchRedirect, true, "6a8fa7607f58652a403696fd9ab0862b", new Class[]{EndorseRefundInfoBlock.class}, View.OnClickListener.class);
        }
        return new RefundActionClickListener(endorseRefundInfoBlock);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "f4191418db5f889128577d3f66776a07", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "f4191418db5f889128577d3f66776a07", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // onRefundClicked ignores the view and calls actionListener.onRefund directly, so the
        // block needs a listener set before this click arrives.
        EndorseRefundInfoBlock.onRefundClicked(this.target, view);
    }
}
