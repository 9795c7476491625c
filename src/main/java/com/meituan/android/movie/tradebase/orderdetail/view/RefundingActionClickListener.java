/*
 * Click handler for the refunding view that RefundInfoBlock.bindOrder adds while a shown refund is
 * in progress. On click it forwards the stored block and the view to
 * RefundInfoBlock.onRefundingClicked.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefundingActionClickListener implements View.OnClickListener {
    /**
     * Static and shared by every instance. Both create and onClick pass it to PatchProxy.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final RefundInfoBlock target;

    public RefundingActionClickListener(final RefundInfoBlock target) {
        this.target = target;
    }

    public static View.OnClickListener create(final RefundInfoBlock refundInfoBlock) {
        // A handled call returns the listener from accessDispatch. Otherwise a new listener is
        // made around the given block.
        if (PatchProxy.isSupport(new Object[]{refundInfoBlock}, null, patchRedirect, true, "10cdc507cd9ecb7e30135c77921d65ba", 4611686018427387904L, new Class[]{RefundInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{refundInfoBlock}, null, patchRedirect, true, "10cdc507cd9ecb7e30135c77921d65ba", new Class[]{RefundInfoBlock.class}, View.OnClickListener.class);
        }
        return new RefundingActionClickListener(refundInfoBlock);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "ebf6c68a1d8da1a40f1f3c987d63e737", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "ebf6c68a1d8da1a40f1f3c987d63e737", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // onRefundingClicked ignores the view and calls actionListener.onRefund only when a
        // listener is present.
        RefundInfoBlock.onRefundingClicked(this.target, view);
    }
}
