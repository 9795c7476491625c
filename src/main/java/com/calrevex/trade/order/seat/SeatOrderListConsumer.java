/*
 * Delivers a loaded batch of seat orders: the Action1 from create keeps a SeatOrderListFragment,
 * and call casts the emitted value to a raw List and passes it to
 * SeatOrderListFragment.invokeOnOrdersLoaded. A PatchProxy match routes the call to accessDispatch
 * instead.
 */
package com.calrevex.trade.order.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action1;

public final class SeatOrderListConsumer implements Action1 {
	private final SeatOrderListFragment owner;

	public static ChangeQuickRedirect changeQuickRedirect;

	public SeatOrderListConsumer(final SeatOrderListFragment owner) {
		this.owner = owner;
	}

	public static Action1 create(final SeatOrderListFragment owner) {
		if (PatchProxy.isSupport(
				new Object[] { owner }, null, changeQuickRedirect, true,
				"22fe96c6b2913af167756caf4f2d87ad", 4611686018427387904L,
				new Class[] { SeatOrderListFragment.class }, Action1.class)) {
			return (Action1) PatchProxy.accessDispatch(new Object[] { owner }, null,
					changeQuickRedirect, true, "22fe96c6b2913af167756caf4f2d87ad",
					new Class[] { SeatOrderListFragment.class }, Action1.class);
		} else {
			return new SeatOrderListConsumer(owner);
		}
	}

	@Override
	public void call(final Object orders) {
		if (PatchProxy.isSupport(
				new Object[] { orders }, this, changeQuickRedirect, false,
				"4f221055045132fe6efabf13f3676306", 4611686018427387904L,
				new Class[] { Object.class }, void.class)) {
			PatchProxy.accessDispatch(new Object[] { orders }, this, changeQuickRedirect, false,
					"4f221055045132fe6efabf13f3676306", new Class[] { Object.class },
					void.class);
		} else {
			// The cast checks only the List type, not its elements, and an empty list is passed on
			// as it is.
			SeatOrderListFragment.invokeOnOrdersLoaded(owner,
					(List) orders);
		}
	}
}
