/*
 * A shared error sink that prints the stack trace of each Throwable it receives. The static block
 * creates the single instance when the class loads, and getInstance returns that field, so all
 * callers share one object holding no state. Every step, the static block and getInstance
 * included, checks PatchProxy first.
 */
package com.calrevex.trade.order.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class StackTracePrinter implements Action1 {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Assigned only in the static block's unpatched branch; getInstance returns the field as it
	 * stands.
	 */
	private static StackTracePrinter INSTANCE;

	static {
		if (PatchProxy.isSupport(new Object[] {}, null, changeQuickRedirect, true,
				"af13a806adb96a70a6194e544f20336b", 4611686018427387904L,
				new Class[] {}, void.class)) {
			PatchProxy.accessDispatch(new Object[] {}, null, changeQuickRedirect, true,
					"af13a806adb96a70a6194e544f20336b", new Class[] {},
					void.class);
		} else {
			INSTANCE = new StackTracePrinter();
		}
	}

	public static Action1 getInstance() {
		if (PatchProxy.isSupport(
				new Object[] {}, null, changeQuickRedirect, true,
				"5d155175e08bb532695557f50263702a", 4611686018427387904L,
				new Class[] {}, Action1.class)) {
			return (Action1) PatchProxy.accessDispatch(new Object[] {}, null, changeQuickRedirect,
					true, "5d155175e08bb532695557f50263702a", new Class[] {},
					Action1.class);
		} else {
			return INSTANCE;
		}
	}

	/**
	 * The value must be a Throwable: another type fails the cast and a null throws on the
	 * printStackTrace call, so nothing is printed in either case.
	 */
	@Override
	public void call(final Object throwable) {
		if (PatchProxy.isSupport(
				new Object[] { throwable }, this, changeQuickRedirect, false,
				"3e93e1dc74c7813f8bd6904796075739", 4611686018427387904L,
				new Class[] { Object.class }, void.class)) {
			PatchProxy.accessDispatch(new Object[] { throwable }, this, changeQuickRedirect,
					false, "3e93e1dc74c7813f8bd6904796075739",
					new Class[] { Object.class }, void.class);
		} else {
			((Throwable) throwable).printStackTrace();
		}
	}
}
