/*
 * Rx callback that receives a Boolean delete outcome and forwards it to the fragment's static
 * invokeOnDeleteResult, along with the order captured at creation. The create factory and call
 * both first ask PatchProxy whether a replacement is registered through changeQuickRedirect. If
 * one is, the call is dispatched to it and the local body is skipped.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanResultAction implements rx.functions.Action1 {
	/**
	 * Static hook that every PatchProxy check in this class receives; nothing in this class
	 * assigns it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The order whose deletion result this action reports; it is fixed at construction and the
	 * same for every call.
	 */
	private final MovieSeatOrder order;
	private final SeatOrderListFragment handler;

	public BooleanResultAction(SeatOrderListFragment seatOrderListFragment, MovieSeatOrder movieSeatOrder) {
		this.handler = seatOrderListFragment;
		this.order = movieSeatOrder;
	}

	/**
	 * Builds a fresh action per fragment and order pair unless PatchProxy supplies the result
	 * instead.
	 */
	public static rx.functions.Action1 create(SeatOrderListFragment seatOrderListFragment, MovieSeatOrder movieSeatOrder) {
		return PatchProxy.isSupport(new Object[]{seatOrderListFragment, movieSeatOrder}, (Object) null, changeQuickRedirect, true, "7386e6bd29949c108ad8be14abde25c1", 4611686018427387904L, new Class[]{SeatOrderListFragment.class, MovieSeatOrder.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatOrderListFragment, movieSeatOrder}, (Object) null, changeQuickRedirect, true, "7386e6bd29949c108ad8be14abde25c1", new Class[]{SeatOrderListFragment.class, MovieSeatOrder.class}, rx.functions.Action1.class) : new BooleanResultAction(seatOrderListFragment, movieSeatOrder);
	}

	@Override
	public void call(Object deleted) {
		if (PatchProxy.isSupport(new Object[]{deleted}, this, changeQuickRedirect, false, "63dcf7fa7a083478df5d057c8dc33a87", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{deleted}, this, changeQuickRedirect, false, "63dcf7fa7a083478df5d057c8dc33a87", new Class[]{Object.class}, Void.TYPE);
		} else {
			// The cast requires the emitted value to be a Boolean: another type throws
			// ClassCastException, while null is passed through.
			SeatOrderListFragment.invokeOnDeleteResult(this.handler, this.order, (Boolean) deleted);
		}
	}
}
