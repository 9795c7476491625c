/*
 * Click handler for the failure view that RefundInfoBlock.bindOrder adds when the refund is shown
 * and has failed. On click it forwards the stored block and the view to
 * RefundInfoBlock.onRefundFailedClicked.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefundFailureActionClickListener implements View.OnClickListener {
    /**
     * Static and shared by all instances. Both create and onClick offer their call to PatchProxy
     * through it.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final RefundInfoBlock target;

    public RefundFailureActionClickListener(final RefundInfoBlock target) {
        this.target = target;
    }

    public static View.OnClickListener create(final RefundInfoBlock refundInfoBlock) {
        // A handled call returns the listener from accessDispatch. Otherwise each call creates a
        // new listener for the given block.
        if (PatchProxy.isSupport(new Object[]{refundInfoBlock}, null, patchRedirect, true, "60b1e099985be380f42836faff574341", 4611686018427387904L, new Class[]{RefundInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{refundInfoBlock}, null, patchRedirect, true, "60b1e099985be380f42836faff574341", new Class[]{RefundInfoBlock.class}, View.OnClickListener.class);
        }
        return new RefundFailureActionClickListener(refundInfoBlock);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "828ac4e1147b45fa19298e4ccc862d28", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "828ac4e1147b45fa19298e4ccc862d28", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // onRefundFailedClicked ignores the view. It calls actionListener.onRefund only when a
        // listener is set.
        RefundInfoBlock.onRefundFailedClicked(this.target, view);
    }
}
