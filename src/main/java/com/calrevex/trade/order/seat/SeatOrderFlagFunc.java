/*
 * Maps a load-more flag to a seat order request: the Func1 from create keeps a
 * SeatOrderListFragment, and call casts the input to Boolean and returns whatever
 * SeatOrderListFragment.invokeRequestOrders returns for it. Under a PatchProxy match the result of
 * accessDispatch is returned instead.
 */
package com.calrevex.trade.order.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class SeatOrderFlagFunc implements Func1 {

	private final SeatOrderListFragment owner;

	public static ChangeQuickRedirect changeQuickRedirect;

	public SeatOrderFlagFunc(final SeatOrderListFragment owner) {
		this.owner = owner;
	}

	public static Func1 create(final SeatOrderListFragment owner) {
		if (PatchProxy.isSupport(
				new Object[] { owner }, null, changeQuickRedirect, true,
				"10b2ae2dcdcd144a522eb531529e1859", 4611686018427387904L,
				new Class[] { SeatOrderListFragment.class }, Func1.class)) {
			return (Func1) PatchProxy.accessDispatch(new Object[] { owner }, null,
					changeQuickRedirect, true, "10b2ae2dcdcd144a522eb531529e1859",
					new Class[] { SeatOrderListFragment.class }, Func1.class);
		} else {
			return new SeatOrderFlagFunc(owner);
		}
	}

	@Override
	public Object call(final Object loadMore) {
		if (PatchProxy.isSupport(
				new Object[] { loadMore }, this, changeQuickRedirect, false,
				"105fe4e9618b6c4d2719aef152553995", 4611686018427387904L,
				new Class[] { Object.class }, Object.class)) {
			return PatchProxy.accessDispatch(new Object[] { loadMore }, this,
					changeQuickRedirect, false, "105fe4e9618b6c4d2719aef152553995",
					new Class[] { Object.class }, Object.class);
		} else {
			// The input must be a Boolean; any other type fails the cast with ClassCastException
			// before a request is made.
			return SeatOrderListFragment.invokeRequestOrders(owner,
					(Boolean) loadMore);
		}
	}

}
