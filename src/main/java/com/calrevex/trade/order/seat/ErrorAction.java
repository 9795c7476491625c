/*
 * Rx error callback bound to one fragment at creation; it hands any Throwable it receives to the
 * fragment's invokeLogClickError. Before the local body runs, the factory and call each let
 * PatchProxy redirect the call.
 */
package com.calrevex.trade.order.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorAction implements rx.functions.Action1 {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Fragment that receives every error, held for as long as the action is subscribed.
	 */
	private final SeatOrderListFragment handler;

	public ErrorAction(SeatOrderListFragment seatOrderListFragment) {
		this.handler = seatOrderListFragment;
	}

	public static rx.functions.Action1 create(SeatOrderListFragment seatOrderListFragment) {
		return PatchProxy.isSupport(new Object[]{seatOrderListFragment}, (Object) null, changeQuickRedirect, true, "92fead485d3fba6b28457e71d71cf7ef", 4611686018427387904L, new Class[]{SeatOrderListFragment.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatOrderListFragment}, (Object) null, changeQuickRedirect, true, "92fead485d3fba6b28457e71d71cf7ef", new Class[]{SeatOrderListFragment.class}, rx.functions.Action1.class) : new ErrorAction(seatOrderListFragment);
	}

	@Override
	public void call(Object error) {
		if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "7a7197282ddaf26580e0560bb18a48ae", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "7a7197282ddaf26580e0560bb18a48ae", new Class[]{Object.class}, Void.TYPE);
			// Returning here keeps the local body from also running after a redirected call.
			return;
		}
		// The cast assumes the Rx error channel delivers a Throwable, which is what it emits.
		SeatOrderListFragment.invokeLogClickError(this.handler, (Throwable) error);
	}
}
