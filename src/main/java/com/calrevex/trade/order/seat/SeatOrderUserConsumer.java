/*
 * Reacts to a signed-in user for the seat order list: the Action1 from create keeps a
 * SeatOrderListFragment, and call casts each emitted value to MYUserInfo and passes it to
 * SeatOrderListFragment.invokeOnLoginSuccess. A PatchProxy match sends the call to accessDispatch
 * instead.
 */
package com.calrevex.trade.order.seat;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SeatOrderUserConsumer implements Action1 {

	private final SeatOrderListFragment owner;

	public static ChangeQuickRedirect changeQuickRedirect;

	public SeatOrderUserConsumer(final SeatOrderListFragment owner) {
		this.owner = owner;
	}

	public static Action1 create(final SeatOrderListFragment owner) {
		if (PatchProxy.isSupport(
				new Object[] { owner }, null, changeQuickRedirect, true,
				"0c3f0747468db21ae68818e3b281e999", 4611686018427387904L,
				new Class[] { SeatOrderListFragment.class }, Action1.class)) {
			return (Action1) PatchProxy.accessDispatch(new Object[] { owner }, null,
					changeQuickRedirect, true, "0c3f0747468db21ae68818e3b281e999",
					new Class[] { SeatOrderListFragment.class }, Action1.class);
		} else {
			return new SeatOrderUserConsumer(owner);
		}
	}

	@Override
	public void call(final Object user) {
		if (PatchProxy.isSupport(
				new Object[] { user }, this, changeQuickRedirect, false,
				"21ffe75bd3eafa879a3a00c0a83a2ee0", 4611686018427387904L,
				new Class[] { Object.class }, void.class)) {
			PatchProxy.accessDispatch(new Object[] { user }, this, changeQuickRedirect, false,
					"21ffe75bd3eafa879a3a00c0a83a2ee0", new Class[] { Object.class },
					void.class);
		} else {
			// A value of another type fails the cast with ClassCastException; a null passes
			// through to invokeOnLoginSuccess.
			SeatOrderListFragment.invokeOnLoginSuccess(owner,
					(MYUserInfo) user);
		}
	}
}
