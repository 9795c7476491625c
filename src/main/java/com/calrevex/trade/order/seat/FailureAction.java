/*
 * Rx error callback for the delete flow that passes the Throwable to the fragment's
 * invokeOnDeleteError, unless PatchProxy redirects the call. It differs from ErrorAction only in
 * which fragment method receives the error.
 */
package com.calrevex.trade.order.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FailureAction implements rx.functions.Action1 {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Fragment that receives the error; it is fixed at construction and kept for the action's
	 * lifetime.
	 */
	private final SeatOrderListFragment handler;

	public FailureAction(SeatOrderListFragment seatOrderListFragment) {
		this.handler = seatOrderListFragment;
	}

	public static rx.functions.Action1 create(SeatOrderListFragment seatOrderListFragment) {
		// Each call returns a new action, so two subscriptions never share an instance.
		return PatchProxy.isSupport(new Object[]{seatOrderListFragment}, (Object) null, changeQuickRedirect, true, "725842e849b0bd57063e42e609dc7b60", 4611686018427387904L, new Class[]{SeatOrderListFragment.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatOrderListFragment}, (Object) null, changeQuickRedirect, true, "725842e849b0bd57063e42e609dc7b60", new Class[]{SeatOrderListFragment.class}, rx.functions.Action1.class) : new FailureAction(seatOrderListFragment);
	}

	@Override
	public void call(Object error) {
		if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "26184e56bb0daba5fd5367695ec69f4d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "26184e56bb0daba5fd5367695ec69f4d", new Class[]{Object.class}, Void.TYPE);
		} else {
			// Only the error and the fragment are passed; no order is captured, so the fragment
			// must work out any affected order itself.
			SeatOrderListFragment.invokeOnDeleteError(this.handler, (Throwable) error);
		}
	}
}
