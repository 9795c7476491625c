/*
 * Click listener for the error state of the loading layout; a click forwards the clicked layout to
 * the fragment's invokeOnErrorRetry. The create factory and onClick each defer to PatchProxy first
 * whenever it reports a replacement for that method.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingLayoutAction implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The only state is the fragment reference, so one listener instance can serve repeated
	 * clicks.
	 */
	private final SeatOrderListFragment handler;

	public LoadingLayoutAction(SeatOrderListFragment seatOrderListFragment) {
		this.handler = seatOrderListFragment;
	}

	/**
	 * The return type is the listener interface, so callers depend only on the onClick contract
	 * and not on this class.
	 */
	public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(SeatOrderListFragment seatOrderListFragment) {
		return PatchProxy.isSupport(new Object[]{seatOrderListFragment}, (Object) null, changeQuickRedirect, true, "3c4678494e6c4fabefd299bb3e62a7ef", 4611686018427387904L, new Class[]{SeatOrderListFragment.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class) ? (MovieLoadingLayoutBase.OnErrorLayoutClickListener) PatchProxy.accessDispatch(new Object[]{seatOrderListFragment}, (Object) null, changeQuickRedirect, true, "3c4678494e6c4fabefd299bb3e62a7ef", new Class[]{SeatOrderListFragment.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class) : new LoadingLayoutAction(seatOrderListFragment);
	}

	@Override
	public void onClick(MovieLoadingLayoutBase movieLoadingLayoutBase) {
		if (PatchProxy.isSupport(new Object[]{movieLoadingLayoutBase}, this, changeQuickRedirect, false, "c6608a28880a5e875df79b1bf7f8954c", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{movieLoadingLayoutBase}, this, changeQuickRedirect, false, "c6608a28880a5e875df79b1bf7f8954c", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
		} else {
			// Passes along the layout instance that raised the click, so the fragment does not
			// need its own reference to tell which layout fired.
			SeatOrderListFragment.invokeOnErrorRetry(this.handler, movieLoadingLayoutBase);
		}
	}
}
