/*
 * Result callback for PopupDialog. When the dialog reports a result, this callback passes the
 * order captured at creation and that raw result to the fragment's invokeOnDeleteConfirmed. Unlike
 * the Rx actions here, it does not cast the result, so any object reaches the fragment as is. The
 * factory and onResult each let PatchProxy redirect the call first.
 */
package com.calrevex.trade.order.seat;

import com.calrevex.base.view.popup.PopupDialog;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupConfirmAction implements PopupDialog.Callback2 {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Order bound to this callback; the same order is reported however many times onResult runs.
	 */
	private final MovieSeatOrder order;
	private final SeatOrderListFragment handler;

	public PopupConfirmAction(SeatOrderListFragment seatOrderListFragment, MovieSeatOrder movieSeatOrder) {
		this.handler = seatOrderListFragment;
		this.order = movieSeatOrder;
	}

	/**
	 * The return type is the dialog's Callback2 interface, so the dialog needs nothing from this
	 * class beyond onResult.
	 */
	public static PopupDialog.Callback2 create(SeatOrderListFragment seatOrderListFragment, MovieSeatOrder movieSeatOrder) {
		return PatchProxy.isSupport(new Object[]{seatOrderListFragment, movieSeatOrder}, (Object) null, changeQuickRedirect, true, "de5121de39f472ff464b8778d242fb8a", 4611686018427387904L, new Class[]{SeatOrderListFragment.class, MovieSeatOrder.class}, PopupDialog.Callback2.class) ? (PopupDialog.Callback2) PatchProxy.accessDispatch(new Object[]{seatOrderListFragment, movieSeatOrder}, (Object) null, changeQuickRedirect, true, "de5121de39f472ff464b8778d242fb8a", new Class[]{SeatOrderListFragment.class, MovieSeatOrder.class}, PopupDialog.Callback2.class) : new PopupConfirmAction(seatOrderListFragment, movieSeatOrder);
	}

	@Override
	public void onResult(Object result) {
		if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "8e11772e5a93665fff576336a8d9b856", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "8e11772e5a93665fff576336a8d9b856", new Class[]{Object.class}, Void.TYPE);
		} else {
			// The result travels as Object; whatever the dialog supplied, including null, arrives
			// at the fragment without a check here.
			SeatOrderListFragment.invokeOnDeleteConfirmed(this.handler, this.order, result);
		}
	}
}
