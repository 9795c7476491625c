/*
 * Error callback for the deal order flow: the Action1 made by create keeps a DealOrderListFragment
 * and passes each received error to DealOrderListFragment.dispatchDeleteError. In both methods a
 * PatchProxy match sends the call to accessDispatch instead of the local body.
 */
package com.calrevex.trade.order.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DealErrorConsumer implements Action1 {

	private final DealOrderListFragment presenter;

	public static ChangeQuickRedirect changeQuickRedirect;

	public DealErrorConsumer(final DealOrderListFragment presenter) {
		this.presenter = presenter;
	}

	public static Action1 create(final DealOrderListFragment presenter) {
		if (PatchProxy.isSupport(
				new Object[] { presenter }, null, changeQuickRedirect, true,
				"e55e8b1cdf1bc7daea1a062d999a57ee", 4611686018427387904L, new Class[] { DealOrderListFragment.class }, Action1.class)) {
			return (Action1) PatchProxy.accessDispatch(
					new Object[] { presenter }, null, changeQuickRedirect,
					true, "e55e8b1cdf1bc7daea1a062d999a57ee", new Class[] { DealOrderListFragment.class }, Action1.class);
		} else {
			return new DealErrorConsumer(presenter);
		}
	}

	@Override
	public void call(final Object error) {
		if (PatchProxy.isSupport(
				new Object[] { error }, this, changeQuickRedirect, false,
				"8cac8d6fbdca0ae67ff766e2872a983c", 4611686018427387904L, new Class[] { Object.class }, void.class)) {
			PatchProxy.accessDispatch(new Object[] { error }, this, changeQuickRedirect,
					false, "8cac8d6fbdca0ae67ff766e2872a983c", new Class[] { Object.class },
					void.class);
		} else {
			// The value is cast to Throwable, so a non-Throwable argument throws
			// ClassCastException here, while a null passes the cast unchanged.
			DealOrderListFragment.dispatchDeleteError(presenter,
					(Throwable) error);
		}
	}

}
