/*
 * Builds the info block subclass that matches an order's kind and initializes it with that order,
 * so callers get a block whose layout is already inflated and bound.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderInfoBlockFactory {

    public static ChangeQuickRedirect patchRedirect;

    public static OrderInfoBlock create(Context context, MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{context, order}, null, patchRedirect, true, "b9204bfa1001fedc15f916ee2ddff83b", 4611686018427387904L,
                new Class[]{Context.class, MovieSeatOrder.class}, OrderInfoBlock.class)) {
            return (OrderInfoBlock) PatchProxy.accessDispatch(new Object[]{context, order}, null, patchRedirect, true, "b9204bfa1001fedc15f916ee2ddff83b", new Class[]{Context.class, MovieSeatOrder.class}, OrderInfoBlock.class);
        }
        OrderInfoBlock block = null;
        // The checks run in this order and the first true one wins; an order that is none of
        // normal, migrate source or migrate target falls back to the base OrderInfoBlock.
        if (order.isNormalOrder()) {
            block = new EndorseRefundInfoBlock(context);
        }else if(order.isMigrateSource()){
            block = new MigrateSourceOrderInfoBlock(context);
        }else if(order.isMigrateTarget()){
            block = new RefundInfoBlock(context);
        }

        if (block == null) {
            block = new OrderInfoBlock(context);
        }
        // initialize is called here, so callers must not call it again on the returned block, or
        // it throws.
        block.initialize(order);
        return block;
    }
}
