/*
 * Bridges a popup result to the deal order list: create binds a DealOrderListFragment and the
 * MovieDealOrderItem the popup was opened for, and onResult forwards the popup's result object
 * with both to DealOrderListFragment.dispatchStartDelete. Static create and instance onResult each
 * check PatchProxy first, passing null and true as target and static flag for create, and this and
 * false for onResult.
 */
package com.calrevex.trade.order.deal;

import com.calrevex.base.view.popup.PopupDialog;
import com.meituan.android.movie.tradebase.dealorder.MovieDealOrderItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealItemClickListener implements PopupDialog.Callback2 {

	private final DealOrderListFragment presenter;
	private final MovieDealOrderItem item;

	public static ChangeQuickRedirect changeQuickRedirect;

	public DealItemClickListener(DealOrderListFragment presenter,
			MovieDealOrderItem item) {
		this.presenter = presenter;
		this.item = item;
	}

	public static PopupDialog.Callback2 create(final DealOrderListFragment presenter,
			MovieDealOrderItem item) {
		if (PatchProxy.isSupport(
				new Object[] { presenter, item }, null, changeQuickRedirect,
				true, "5caf3116b221002043c93bf7ca5a77f3", 4611686018427387904L, new Class[] {
						DealOrderListFragment.class, MovieDealOrderItem.class },
				PopupDialog.Callback2.class)) {
			return (PopupDialog.Callback2) PatchProxy.accessDispatch(
					new Object[] { presenter, item }, null,
					changeQuickRedirect, true, "5caf3116b221002043c93bf7ca5a77f3", new Class[] {
							DealOrderListFragment.class, MovieDealOrderItem.class },
					PopupDialog.Callback2.class);
		} else {
			return new DealItemClickListener(presenter, item);
		}
	}

	@Override
	public void onResult(Object object) {
		if (PatchProxy.isSupport(
				new Object[] { object }, this, changeQuickRedirect, false,
				"7cd858dbc9b21250cab07270b9a1e9d2", 4611686018427387904L, new Class[] { Object.class }, void.class)) {
			PatchProxy.accessDispatch(new Object[] { object }, this, changeQuickRedirect,
					false, "7cd858dbc9b21250cab07270b9a1e9d2", new Class[] { Object.class },
					void.class);
		} else {
			// The result goes on as a plain Object with no cast or check, so reading it is up to
			// dispatchStartDelete.
			DealOrderListFragment
					.dispatchStartDelete(presenter, item, object);
		}
	}
}
