/*
 * Click handler for the pay view that RefundInfoBlock.bindOrder adds to an unpaid order with
 * unique status 0. On click it forwards the stored block and the view to
 * RefundInfoBlock.onPayClicked.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefundInfoPayActionClickListener implements View.OnClickListener {
    /**
     * Static and shared by every instance. Both create and onClick hand their call to PatchProxy
     * first.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final RefundInfoBlock target;

    public RefundInfoPayActionClickListener(final RefundInfoBlock target) {
        this.target = target;
    }

    public static View.OnClickListener create(final RefundInfoBlock refundInfoBlock) {
        // A handled call returns the listener from accessDispatch. Otherwise a new listener wraps
        // the block as given.
        if (PatchProxy.isSupport(new Object[]{refundInfoBlock}, null, patchRedirect, true, "0d7e93492f216674c3a66acfdbb81f74", 4611686018427387904L, new Class[]{RefundInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{refundInfoBlock}, null, patchRedirect, true, "0d7e93492f216674c3a66acfdbb81f74", new Class[]{RefundInfoBlock.class}, View.OnClickListener.class);
        }
        return new RefundInfoPayActionClickListener(refundInfoBlock);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "070da2888ac7ca55ef7e47ffed223b8a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "070da2888ac7ca55ef7e47ffed223b8a", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // onPayClicked ignores the view and calls actionListener.onAction only when a listener has
        // been set.
        RefundInfoBlock.onPayClicked(this.target, view);
    }
}
