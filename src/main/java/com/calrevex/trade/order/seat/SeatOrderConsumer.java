/*
 * Applies each emitted seat order to the order list: the Action1 from create keeps a
 * SeatOrderListFragment, and call casts the value to MovieSeatOrder and passes it with the owner's
 * adapter to SeatOrderListFragment.invokeHandleOrderAction. A PatchProxy match on either method
 * sends the call to accessDispatch instead.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SeatOrderConsumer implements Action1 {
	private final SeatOrderListFragment owner;

	public static ChangeQuickRedirect changeQuickRedirect;

	public SeatOrderConsumer(final SeatOrderListFragment owner) {
		this.owner = owner;
	}

	public static Action1 create(final SeatOrderListFragment owner) {
		if (PatchProxy.isSupport(
				new Object[] { owner }, null, changeQuickRedirect, true,
				"74c2a0fe50d9adcc646315fece8bb9ac", 4611686018427387904L,
				new Class[] { SeatOrderListFragment.class }, Action1.class)) {
			return (Action1) PatchProxy.accessDispatch(new Object[] { owner }, null,
					changeQuickRedirect, true, "74c2a0fe50d9adcc646315fece8bb9ac",
					new Class[] { SeatOrderListFragment.class }, Action1.class);
		} else {
			return new SeatOrderConsumer(owner);
		}
	}

	@Override
	public void call(final Object order) {
		if (PatchProxy.isSupport(
				new Object[] { order }, this, changeQuickRedirect, false,
				"83850532dd6a5710716c152630b8a5f3", 4611686018427387904L,
				new Class[] { Object.class }, void.class)) {
			PatchProxy.accessDispatch(new Object[] { order }, this, changeQuickRedirect, false,
					"83850532dd6a5710716c152630b8a5f3", new Class[] { Object.class },
					void.class);
		} else {
			MovieSeatOrder orderInfo = (MovieSeatOrder) order;
			// owner.adapter is read on every call rather than captured in create, so the adapter
			// current when the order is emitted is the one used.
			SeatOrderListFragment.invokeHandleOrderAction(owner, owner.adapter,
					orderInfo);
		}
	}

}
