/*
 * Adapts a delete-result callback for the deal order list: create builds an Action1 bound to one
 * DealOrderListFragment and one MovieDealOrderItem, and call hands the emitted value to
 * DealOrderListFragment.dispatchDeleteResult together with both. Each method first asks PatchProxy
 * whether a patch covers it; if one does, the arguments go to accessDispatch and the local body is
 * skipped.
 */
package com.calrevex.trade.order.deal;

import com.meituan.android.movie.tradebase.dealorder.MovieDealOrderItem;
import com.meituan.android.movie.tradebase.dealorder.indep.MovieDealOrderDeleteBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DealDeleteConsumer implements Action1 {
	/**
	 * Both fields are final and set at construction, so one instance always reports for the same
	 * item and fragment; another item needs a new instance from create.
	 */
	private final DealOrderListFragment presenter;
	private final MovieDealOrderItem item;

	public static ChangeQuickRedirect changeQuickRedirect;

	public DealDeleteConsumer(final DealOrderListFragment presenter,
			final MovieDealOrderItem item) {
		this.presenter = presenter;
		this.item = item;
	}

	public static Action1 create(final DealOrderListFragment presenter,
			MovieDealOrderItem item) {
		if (PatchProxy.isSupport(
				new Object[] { presenter, item }, null, changeQuickRedirect,
				true, "f5c79fadc48e9e528b12a4d95fc2af74", 4611686018427387904L, new Class[] {
						DealOrderListFragment.class, MovieDealOrderItem.class },
				Action1.class)) {
			return (Action1) PatchProxy.accessDispatch(
					new Object[] { presenter, item }, null,
					changeQuickRedirect, true, "f5c79fadc48e9e528b12a4d95fc2af74", new Class[] {
							DealOrderListFragment.class, MovieDealOrderItem.class },
					Action1.class);
		} else {
			return new DealDeleteConsumer(presenter, item);
		}
	}

	@Override
	public void call(final Object object) {
		if (PatchProxy.isSupport(
				new Object[] { object }, this, changeQuickRedirect, false,
				"ec84da1cfeff13aafb4af1d5dcc5be78", 4611686018427387904L, new Class[] { Object.class }, void.class)) {
			PatchProxy.accessDispatch(new Object[] { object }, this, changeQuickRedirect,
					false, "ec84da1cfeff13aafb4af1d5dcc5be78", new Class[] { Object.class },
					void.class);
		} else {
			// The emitted value must be a MovieDealOrderDeleteBean; any other type fails this cast
			// with a ClassCastException before the fragment sees it.
			DealOrderListFragment.dispatchDeleteResult(presenter, item,
					(MovieDealOrderDeleteBean) object);
		}
	}
}
