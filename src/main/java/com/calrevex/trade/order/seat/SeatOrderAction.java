/*
 * Rx callback that receives a MovieSeatOrder item and passes it to invokeHandleOrderAction, along
 * with the fragment and list adapter captured at creation. The adapter goes with every order, so
 * the fragment's handler receives the adapter and the order together without reading either from a
 * field. create and call each consult PatchProxy before doing their own work.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderAction implements rx.functions.Action1 {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * List adapter bound at creation and forwarded unchanged on every call; this class never uses
	 * it directly.
	 */
	private final SeatOrderListAdapter callback;
	private final SeatOrderListFragment handler;

	public SeatOrderAction(SeatOrderListFragment seatOrderListFragment, SeatOrderListAdapter seatOrderListAdapter) {
		this.handler = seatOrderListFragment;
		this.callback = seatOrderListAdapter;
	}

	public static rx.functions.Action1 create(SeatOrderListFragment seatOrderListFragment, SeatOrderListAdapter seatOrderListAdapter) {
		// Produces a new action per fragment and adapter pair unless PatchProxy returns a
		// replacement.
		return PatchProxy.isSupport(new Object[]{seatOrderListFragment, seatOrderListAdapter}, (Object) null, changeQuickRedirect, true, "6bf935a436af5ee2ff9999bd5ff4e7ce", 4611686018427387904L, new Class[]{SeatOrderListFragment.class, SeatOrderListAdapter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatOrderListFragment, seatOrderListAdapter}, (Object) null, changeQuickRedirect, true, "6bf935a436af5ee2ff9999bd5ff4e7ce", new Class[]{SeatOrderListFragment.class, SeatOrderListAdapter.class}, rx.functions.Action1.class) : new SeatOrderAction(seatOrderListFragment, seatOrderListAdapter);
	}

	@Override
	public void call(Object order) {
		if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "7399b2868ec3bfd15c2f0c02613aea1d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "7399b2868ec3bfd15c2f0c02613aea1d", new Class[]{Object.class}, Void.TYPE);
			// Ends the call after a redirected dispatch so the order is not handled twice.
			return;
		}
		// The cast requires a MovieSeatOrder item: other types throw ClassCastException, while
		// null reaches the fragment unchanged.
		SeatOrderListFragment.invokeHandleOrderAction(this.handler, this.callback, (MovieSeatOrder) order);
	}
}
