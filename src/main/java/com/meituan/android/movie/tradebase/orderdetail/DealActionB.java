/*
 * Wraps an OrderDetailFragment as a DealListBlock.BuyDealClickListener, so a buy tap on a deal
 * reaches OrderDetailFragment.onDealBuyClick with the deal and its position. It mirrors
 * DealActionA and differs only in the interface it implements and the fragment method it calls.
 * Each click checks PatchProxy first and hands off to accessDispatch when a redirect is
 * registered.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealActionB implements DealListBlock.BuyDealClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment that buy clicks are routed to, set once in the constructor.
     */
    private final OrderDetailFragment target;

    public DealActionB(OrderDetailFragment orderDetailFragment) {
        this.target = orderDetailFragment;
    }

    public static DealListBlock.BuyDealClickListener create(OrderDetailFragment orderDetailFragment) {
        return (!PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, quickRedirect, true, "2a8d8008c5eff6db28b9cc7111008d4b", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, DealListBlock.BuyDealClickListener.class)) ? new DealActionB(orderDetailFragment) : (DealListBlock.BuyDealClickListener) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, quickRedirect, true, "2a8d8008c5eff6db28b9cc7111008d4b", new Class[]{OrderDetailFragment.class}, DealListBlock.BuyDealClickListener.class);
    }

    @Override
    public void onDealClick(MovieDeal movieDeal, int i) {
        // The boxed Integer and Integer.TYPE together describe the primitive position argument to
        // PatchProxy.
        if (!PatchProxy.isSupport(new Object[]{movieDeal, new Integer(i)}, this, quickRedirect, false, "5d443252c659f431f8b948d392127639", 4611686018427387904L, new Class[]{MovieDeal.class, Integer.TYPE}, Void.TYPE)) {
            OrderDetailFragment.onDealBuyClick(this.target, movieDeal, i);
        } else {
            PatchProxy.accessDispatch(new Object[]{movieDeal, new Integer(i)}, this, quickRedirect, false, "5d443252c659f431f8b948d392127639", new Class[]{MovieDeal.class, Integer.TYPE}, Void.TYPE);
        }
    }
}
