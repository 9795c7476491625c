/*
 * Click handler for the refund-success entry of a migrate-source order block. Each click forwards
 * to MigrateSourceOrderInfoBlock.onRefundSucceededClick, which takes the same onRefund path as a
 * click on the refundable entry. Subscribers of fetchPayment therefore receive the bound order
 * with no sign of which entry was clicked.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefundSucceededClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final MigrateSourceOrderInfoBlock orderBlock;

    public RefundSucceededClickListener(MigrateSourceOrderInfoBlock orderBlock) {
        this.orderBlock = orderBlock;
    }

    public static View.OnClickListener create(MigrateSourceOrderInfoBlock orderBlock) {
        // PatchProxy may supply the listener through accessDispatch; otherwise a new one wraps the
        // block.
        if (PatchProxy.isSupport(new Object[]{orderBlock}, null, patchRedirect, true, "de6847b331c726acba48b0f75f2c1cd8", 4611686018427387904L, new Class[]{MigrateSourceOrderInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{orderBlock}, null, patchRedirect, true, "de6847b331c726acba48b0f75f2c1cd8", new Class[]{MigrateSourceOrderInfoBlock.class}, View.OnClickListener.class);
        }
        return new RefundSucceededClickListener(orderBlock);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "2258ea44ba4ef1cdb66eae2c9c238db4", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "2258ea44ba4ef1cdb66eae2c9c238db4", new Class[]{View.class}, void.class);
            return;
        }
        // Adds nothing beyond the helper's work; the helper ignores the click while the block's
        // actionListener is null.
        MigrateSourceOrderInfoBlock.onRefundSucceededClick(orderBlock, v);
    }
}
