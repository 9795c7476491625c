/*
 * Wraps CashierActivity.showLoadError as an RxJava Action1 error handler. The activity is bound at
 * creation, and each received value is passed to it as a Throwable. create returns a new instance
 * on each call.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorAction implements Action1  {public static ChangeQuickRedirect quickRedirect;


	private final CashierActivity activity;

	public ErrorAction(CashierActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(CashierActivity activity) { if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "582ffa4aee0faf0f884414a28062f028", 4611686018427387904L, new Class[]{CashierActivity.class}, Action1.class)) {return (Action1)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "582ffa4aee0faf0f884414a28062f028", new Class[]{CashierActivity.class}, Action1.class);} return new ErrorAction(activity);
	}

	/**
	 * Input that is not a Throwable fails the cast with ClassCastException. When the patch hook
	 * claims the call, showLoadError is not invoked.
	 */
	@Override public void call(Object throwable) { if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "58c75158d4e7616d9136481f39b27b36", 4611686018427387904L, new Class[]{Object.class}, void.class)) {PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "58c75158d4e7616d9136481f39b27b36", new Class[]{Object.class}, void.class);} else {
		activity.showLoadError((Throwable) throwable);}
	}
}
