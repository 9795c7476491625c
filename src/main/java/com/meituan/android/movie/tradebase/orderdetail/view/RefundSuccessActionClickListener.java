/*
 * Click handler for the success view that RefundInfoBlock.bindOrder adds when a shown refund has
 * succeeded. On click it forwards the stored block and the view to
 * RefundInfoBlock.onRefundSucceededClicked.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefundSuccessActionClickListener implements View.OnClickListener {
    /**
     * Static and shared by all instances. Both create and onClick consult it through PatchProxy.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final RefundInfoBlock target;

    public RefundSuccessActionClickListener(final RefundInfoBlock target) {
        this.target = target;
    }

    public static View.OnClickListener create(final RefundInfoBlock refundInfoBlock) {
        // A handled call returns the listener supplied by accessDispatch. Otherwise each call
        // builds a new listener for the block.
        if (PatchProxy.isSupport(new Object[]{refundInfoBlock}, null, patchRedirect, true, "807a1fbf36942ca21258762501890b5f", 4611686018427387904L, new Class[]{RefundInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{refundInfoBlock}, null, patchRedirect, true, "807a1fbf36942ca21258762501890b5f", new Class[]{RefundInfoBlock.class}, View.OnClickListener.class);
        }
        return new RefundSuccessActionClickListener(refundInfoBlock);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "116b0682ac791f6020ae5248d7552b56", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "116b0682ac791f6020ae5248d7552b56", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // onRefundSucceededClicked does not read the view. It calls actionListener.onRefund, or
        // nothing when no listener is set.
        RefundInfoBlock.onRefundSucceededClicked(this.target, view);
    }
}
