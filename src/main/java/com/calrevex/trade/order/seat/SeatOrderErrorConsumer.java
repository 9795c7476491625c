/*
 * Reports seat order loading errors: the Action1 from create keeps a SeatOrderListFragment, and
 * call casts each received value to Throwable and passes it to
 * SeatOrderListFragment.invokeOnLoadError. When PatchProxy reports a patch, accessDispatch runs in
 * place of the local body.
 */
package com.calrevex.trade.order.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SeatOrderErrorConsumer implements Action1 {

	private final SeatOrderListFragment owner;

	public static ChangeQuickRedirect changeQuickRedirect;

	public SeatOrderErrorConsumer(final SeatOrderListFragment owner) {
		this.owner = owner;
	}

	public static Action1 create(final SeatOrderListFragment owner) {
		if (PatchProxy.isSupport(
				new Object[] { owner }, null, changeQuickRedirect, true,
				"0e695e1435a08391e7052a3ab964b81d", 4611686018427387904L,
				new Class[] { SeatOrderListFragment.class }, Action1.class)) {
			return (Action1) PatchProxy.accessDispatch(new Object[] { owner }, null,
					changeQuickRedirect, true, "0e695e1435a08391e7052a3ab964b81d",
					new Class[] { SeatOrderListFragment.class }, Action1.class);
		} else {
			return new SeatOrderErrorConsumer(owner);
		}
	}

	@Override
	public void call(final Object throwable) {
		if (PatchProxy.isSupport(
				new Object[] { throwable }, this, changeQuickRedirect, false,
				"31b824cb9c49ea55320418a8d8d07435", 4611686018427387904L,
				new Class[] { Object.class }, void.class)) {
			PatchProxy.accessDispatch(new Object[] { throwable }, this, changeQuickRedirect,
					false, "31b824cb9c49ea55320418a8d8d07435",
					new Class[] { Object.class }, void.class);
		} else {
			// A non-Throwable value throws ClassCastException here; a null reaches
			// invokeOnLoadError unchanged.
			SeatOrderListFragment.invokeOnLoadError(owner,
					(Throwable) throwable);
		}
	}

}
