/*
 * Rx callback that holds a dialog and an original order, both captured at creation. When a stream
 * emits a MovieSeatOrder, it hands the fragment, the dialog, the captured order and the emitted
 * order to invokeOnEndorseDialogClosed. The fragment therefore receives both the order known at
 * creation and the newly emitted one. create and call check PatchProxy for a redirect before
 * running their own bodies.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.orderdetail.view.EndorseDescDialog;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailAction implements rx.functions.Action1 {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Order captured when the action is built; it is separate from the value later emitted to
	 * call.
	 */
	private final MovieSeatOrder order;
	private final SeatOrderListFragment handler;
	/**
	 * Dialog instance passed through unchanged to the fragment on every call.
	 */
	private final EndorseDescDialog view;

	public OrderDetailAction(SeatOrderListFragment seatOrderListFragment, EndorseDescDialog endorseDescDialog, MovieSeatOrder movieSeatOrder) {
		this.handler = seatOrderListFragment;
		this.view = endorseDescDialog;
		this.order = movieSeatOrder;
	}

	public static rx.functions.Action1 create(SeatOrderListFragment seatOrderListFragment, EndorseDescDialog endorseDescDialog, MovieSeatOrder movieSeatOrder) {
		return PatchProxy.isSupport(new Object[]{seatOrderListFragment, endorseDescDialog, movieSeatOrder}, (Object) null, changeQuickRedirect, true, "f1f63afffbc0b407dbe20b97186a754c", 4611686018427387904L, new Class[]{SeatOrderListFragment.class, EndorseDescDialog.class, MovieSeatOrder.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatOrderListFragment, endorseDescDialog, movieSeatOrder}, (Object) null, changeQuickRedirect, true, "f1f63afffbc0b407dbe20b97186a754c", new Class[]{SeatOrderListFragment.class, EndorseDescDialog.class, MovieSeatOrder.class}, rx.functions.Action1.class) : new OrderDetailAction(seatOrderListFragment, endorseDescDialog, movieSeatOrder);
	}

	@Override
	public void call(Object movieSeatOrder) {
		if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "d1cab6cfa08f654a2450f837fc062bf1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "d1cab6cfa08f654a2450f837fc062bf1", new Class[]{Object.class}, Void.TYPE);
		} else {
			// The arguments go as fragment, dialog, captured order, then emitted order. Both
			// orders share one type, so swapping them would still compile but would reverse their
			// meaning.
			SeatOrderListFragment.invokeOnEndorseDialogClosed(this.handler, this.view, this.order, (MovieSeatOrder) movieSeatOrder);
		}
	}
}
