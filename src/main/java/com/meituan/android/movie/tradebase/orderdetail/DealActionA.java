/*
 * Wraps an OrderDetailFragment as a DealListBlock.DealItemClickListener, so a tap on a deal item
 * reaches OrderDetailFragment.onDealItemClick with the deal and its position. Instances come from
 * create, and each click first checks PatchProxy. When a redirect is reported, the patched handler
 * receives the same arguments and the fragment method is skipped.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealActionA implements DealListBlock.DealItemClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment that every item click is forwarded to, held for as long as the listener lives.
     */
    private final OrderDetailFragment target;

    public DealActionA(OrderDetailFragment orderDetailFragment) {
        this.target = orderDetailFragment;
    }

    public static DealListBlock.DealItemClickListener create(OrderDetailFragment orderDetailFragment) {
        return (!PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, quickRedirect, true, "9258e257f51d37966de84f8f81d2c671", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, DealListBlock.DealItemClickListener.class)) ? new DealActionA(orderDetailFragment) : (DealListBlock.DealItemClickListener) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, quickRedirect, true, "9258e257f51d37966de84f8f81d2c671", new Class[]{OrderDetailFragment.class}, DealListBlock.DealItemClickListener.class);
    }

    @Override
    public void onDealClick(MovieDeal movieDeal, int i) {
        // The int position is boxed for PatchProxy's argument array, and Integer.TYPE records that
        // the real parameter is a primitive int.
        if (!PatchProxy.isSupport(new Object[]{movieDeal, new Integer(i)}, this, quickRedirect, false, "97421114bd6fc0467a412702c9a1f748", 4611686018427387904L, new Class[]{MovieDeal.class, Integer.TYPE}, Void.TYPE)) {
            // This is the item-click path; buy clicks on the same list go through DealActionB to
            // onDealBuyClick instead.
            OrderDetailFragment.onDealItemClick(this.target, movieDeal, i);
        } else {
            PatchProxy.accessDispatch(new Object[]{movieDeal, new Integer(i)}, this, quickRedirect, false, "97421114bd6fc0467a412702c9a1f748", new Class[]{MovieDeal.class, Integer.TYPE}, Void.TYPE);
        }
    }
}
