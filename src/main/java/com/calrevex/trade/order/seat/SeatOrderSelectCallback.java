/*
 * Handles confirmation of an error dialog for the seat order list: the ConfirmListener from create
 * keeps a SeatOrderListFragment, and onConfirm calls SeatOrderListFragment.invokeRequireLogin on
 * it. Both methods first ask PatchProxy, and a patched call goes to accessDispatch instead.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderSelectCallback implements ErrorDialogHelper.ConfirmListener {

	private final SeatOrderListFragment owner;

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The constructor's presenter argument is stored as owner; create passes its own argument
	 * straight through.
	 */
	public SeatOrderSelectCallback(final SeatOrderListFragment presenter) {
		this.owner = presenter;
	}

	public static ErrorDialogHelper.ConfirmListener create(final SeatOrderListFragment presenter) {
		if (PatchProxy.isSupport(
				new Object[] { presenter }, null, changeQuickRedirect, true,
				"34758fb05c56442538fd0facbe85cda3", 4611686018427387904L,
				new Class[] { SeatOrderListFragment.class }, ErrorDialogHelper.ConfirmListener.class)) {
			return (ErrorDialogHelper.ConfirmListener) PatchProxy.accessDispatch(
					new Object[] { presenter }, null, changeQuickRedirect, true,
					"34758fb05c56442538fd0facbe85cda3",
					new Class[] { SeatOrderListFragment.class },
					ErrorDialogHelper.ConfirmListener.class);
		} else {
			return new SeatOrderSelectCallback(presenter);
		}
	}

	@Override
	public void onConfirm() {
		if (PatchProxy.isSupport(
				new Object[] {}, this, changeQuickRedirect, false,
				"ff8b62d82940e6a79f42f7dcefdd2322", 4611686018427387904L,
				new Class[] {}, void.class)) {
			PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false,
					"ff8b62d82940e6a79f42f7dcefdd2322", new Class[] {},
					void.class);
		} else {
			SeatOrderListFragment.invokeRequireLogin(owner);
		}
	}

}
