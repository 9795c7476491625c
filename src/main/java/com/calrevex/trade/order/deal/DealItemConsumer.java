/*
 * Turns each emitted deal order item into a click dispatch: the Action1 from create holds a
 * DealOrderListFragment, and call casts the value to MovieDealOrderItem and passes it to
 * DealOrderListFragment.dispatchItemClicked. When PatchProxy reports a patch for either method,
 * the call is routed to PatchProxy.accessDispatch instead.
 */
package com.calrevex.trade.order.deal;

import com.meituan.android.movie.tradebase.dealorder.MovieDealOrderItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DealItemConsumer implements Action1 {

	private final DealOrderListFragment presenter;

	public static ChangeQuickRedirect changeQuickRedirect;

	public DealItemConsumer(final DealOrderListFragment presenter) {
		this.presenter = presenter;
	}

	public static Action1 create(final DealOrderListFragment presenter) {
		if (PatchProxy.isSupport(
				new Object[] { presenter }, null, changeQuickRedirect, true,
				"1cd71cb07b97d36226534a668f4f0f55", 4611686018427387904L, new Class[] { DealOrderListFragment.class }, Action1.class)) {
			return (Action1) PatchProxy.accessDispatch(
					new Object[] { presenter }, null, changeQuickRedirect,
					true, "1cd71cb07b97d36226534a668f4f0f55", new Class[] { DealOrderListFragment.class }, Action1.class);
		} else {
			return new DealItemConsumer(presenter);
		}
	}

	@Override
	public void call(final Object item) {
		if (PatchProxy.isSupport(
				new Object[] { item }, this, changeQuickRedirect,
				false, "b68e276db4541f16d4a0a3e3392804b0", 4611686018427387904L, new Class[] { Object.class }, void.class)) {
			PatchProxy.accessDispatch(
					new Object[] { item }, this, changeQuickRedirect, false,
					"b68e276db4541f16d4a0a3e3392804b0", new Class[] { Object.class }, void.class);
		} else {
			// A value that is not a MovieDealOrderItem fails the cast with ClassCastException; a
			// null is passed through to the fragment.
			DealOrderListFragment.dispatchItemClicked(presenter,
					(MovieDealOrderItem) item);
		}
	}
}
