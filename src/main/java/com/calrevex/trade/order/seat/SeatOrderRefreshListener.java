/*
 * Connects swipe-to-refresh to the seat order list: the listener from create keeps a
 * SeatOrderListFragment, and onRefresh calls SeatOrderListFragment.invokeRefreshOrders on it.
 * onRefresh has no arguments, so empty arrays are passed to PatchProxy, which takes the call when
 * a patch covers it.
 */
package com.calrevex.trade.order.seat;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	private final SeatOrderListFragment owner;

	public static ChangeQuickRedirect changeQuickRedirect;

	public SeatOrderRefreshListener(final SeatOrderListFragment owner) {
		this.owner = owner;
	}

	public static SwipeRefreshLayout.OnRefreshListener create(final SeatOrderListFragment owner) {
		if (PatchProxy.isSupport(
				new Object[] { owner }, null, changeQuickRedirect, true,
				"65d05919d7d34916e3938ac9dde437e6", 4611686018427387904L,
				new Class[] { SeatOrderListFragment.class }, SwipeRefreshLayout.OnRefreshListener.class)) {
			return (SwipeRefreshLayout.OnRefreshListener) PatchProxy.accessDispatch(new Object[] { owner }, null,
					changeQuickRedirect, true, "65d05919d7d34916e3938ac9dde437e6",
					new Class[] { SeatOrderListFragment.class }, SwipeRefreshLayout.OnRefreshListener.class);
		} else {
			return new SeatOrderRefreshListener(owner);
		}
	}

	@Override
	public void onRefresh() {
		if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false,
				"f46bc8aafcf6b922c8e3d12e06a924ed", 4611686018427387904L, new Class[] {},
				void.class)) {
			PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false,
					"f46bc8aafcf6b922c8e3d12e06a924ed", new Class[] {},
					void.class);
		} else {
			// The listener does no work of its own beyond this call, so each onRefresh triggers
			// one invokeRefreshOrders.
			SeatOrderListFragment.invokeRefreshOrders(owner);
		}
	}

}
