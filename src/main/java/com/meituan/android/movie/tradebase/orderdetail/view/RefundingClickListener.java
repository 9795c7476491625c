/*
 * Click handler for the entry shown while a refund is in progress on a migrate-source order block.
 * bindOrder styles the primary message as disabled in this state, yet the entry stays clickable.
 * Each click goes to MigrateSourceOrderInfoBlock.onRefundingClick and from there to onRefund,
 * emitting the bound order on the stream returned by fetchPayment.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefundingClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final com.meituan.android.movie.tradebase.orderdetail.view.MigrateSourceOrderInfoBlock orderBlock;

    public RefundingClickListener(MigrateSourceOrderInfoBlock orderBlock) {
        this.orderBlock = orderBlock;
    }

    public static View.OnClickListener create(MigrateSourceOrderInfoBlock orderBlock) {
        // A PatchProxy redirect, when present, returns the listener in place of a new instance.
        if (PatchProxy.isSupport(new Object[]{orderBlock}, null, patchRedirect, true, "e48fc4ae170ae16c9282784adf8fe515", 4611686018427387904L, new Class[]{MigrateSourceOrderInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{orderBlock}, null, patchRedirect, true, "e48fc4ae170ae16c9282784adf8fe515", new Class[]{MigrateSourceOrderInfoBlock.class}, View.OnClickListener.class);
        }
        return new RefundingClickListener(orderBlock);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "8ee92b71f68d34ed53f6e7415e313965", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "8ee92b71f68d34ed53f6e7415e313965", new Class[]{View.class}, void.class);
            return;
        }
        // The block reference is final and set once, so every click targets the block this
        // listener was created for.
        MigrateSourceOrderInfoBlock.onRefundingClick(orderBlock, v);
    }
}
