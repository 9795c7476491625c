package com.calrevex.trade.order.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Rx mapping function that turns a load-more flag into the fragment's order request.
 */
public final class SeatOrderFlagFunc implements g {

	private final SeatOrderListFragment owner;

	public static ChangeQuickRedirect changeQuickRedirect;

	public SeatOrderFlagFunc(final SeatOrderListFragment owner) {
		this.owner = owner;
	}

	public static g create(final SeatOrderListFragment owner) {
		// When patched, the patched factory's result is returned.
		if (PatchProxy.isSupport(
				new Object[] { owner }, null, changeQuickRedirect, true,
				"10b2ae2dcdcd144a522eb531529e1859", 4611686018427387904L,
				new Class[] { SeatOrderListFragment.class }, g.class)) {
			return (g) PatchProxy.accessDispatch(new Object[] { owner }, null,
					changeQuickRedirect, true, "10b2ae2dcdcd144a522eb531529e1859",
					new Class[] { SeatOrderListFragment.class }, g.class);
		} else {
			return new SeatOrderFlagFunc(owner);
		}
	}

	@Override
	public Object a(final Object loadMore) {
		if (PatchProxy.isSupport(
				new Object[] { loadMore }, this, changeQuickRedirect, false,
				"105fe4e9618b6c4d2719aef152553995", 4611686018427387904L,
				new Class[] { Object.class }, Object.class)) {
			return PatchProxy.accessDispatch(new Object[] { loadMore }, this,
					changeQuickRedirect, false, "105fe4e9618b6c4d2719aef152553995",
					new Class[] { Object.class }, Object.class);
		} else {
			// The flag must be a Boolean; any other type throws, and null reaches the fragment
			// unboxed.
			return SeatOrderListFragment.requestOrdersStatic(owner,
					(Boolean) loadMore);
		}
	}

}
