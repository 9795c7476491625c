/*
 * Click handler set on the refundable entry that MigrateSourceOrderInfoBlock.bindOrder adds when
 * the order has not been refunded and a refund is allowed. Each click forwards to
 * MigrateSourceOrderInfoBlock.onRefundClick. Once the block's callback exists, that helper emits
 * the bound order on the stream returned by fetchPayment.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefundClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final com.meituan.android.movie.tradebase.orderdetail.view.MigrateSourceOrderInfoBlock orderBlock;

    public RefundClickListener(MigrateSourceOrderInfoBlock orderBlock) {
        this.orderBlock = orderBlock;
    }

    public static View.OnClickListener create(com.meituan.android.movie.tradebase.orderdetail.view.MigrateSourceOrderInfoBlock orderBlock) {
        // A redirect found by PatchProxy supplies the listener in place of the constructor.
        if (PatchProxy.isSupport(new Object[]{orderBlock}, null, patchRedirect, true, "1dd0f83aea8672f4b15f9d04fc610c39", 4611686018427387904L, new Class[]{MigrateSourceOrderInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{orderBlock}, null, patchRedirect, true, "1dd0f83aea8672f4b15f9d04fc610c39", new Class[]{MigrateSourceOrderInfoBlock.class}, View.OnClickListener.class);
        }
        return new RefundClickListener(orderBlock);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "eb0f709ef3a8ab21545c2d7a9dac506f", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "eb0f709ef3a8ab21545c2d7a9dac506f", new Class[]{View.class}, void.class);
            return;
        }
        // Passes the stored block as the target and hands the clicked view along unchanged.
        MigrateSourceOrderInfoBlock.onRefundClick(orderBlock, v);
    }
}
