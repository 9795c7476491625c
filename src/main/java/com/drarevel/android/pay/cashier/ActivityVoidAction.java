/*
 * Wraps CashierActivity.showSubmitting as an RxJava Action1 bound to one activity, for use as a
 * side-effect step on a stream of Void events. create returns a fresh instance each time, and
 * instances share no state.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ActivityVoidAction implements Action1  {public static ChangeQuickRedirect quickRedirect;

	private final CashierActivity activity;

	public ActivityVoidAction(CashierActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(CashierActivity activity) { if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "f87dc5f4c6121b1bfe230755a67871bc", 4611686018427387904L, new Class[]{CashierActivity.class}, Action1.class)) {return (Action1)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "f87dc5f4c6121b1bfe230755a67871bc", new Class[]{CashierActivity.class}, Action1.class);} return new ActivityVoidAction(activity);
	}

	/**
	 * The cast is to Void, so only null gets through and any other value throws
	 * ClassCastException. If the patch hook claims the call, showSubmitting is skipped.
	 */
	@Override public void call(Object o) { if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "08d1d01128b11f72257c05fdd9c6b18d", 4611686018427387904L, new Class[]{Object.class}, void.class)) {PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "08d1d01128b11f72257c05fdd9c6b18d", new Class[]{Object.class}, void.class);} else {
		CashierActivity.showSubmitting(activity, (Void) o);}
	}
}
