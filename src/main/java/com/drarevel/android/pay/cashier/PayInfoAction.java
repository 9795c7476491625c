/*
 * Wraps CashierActivity.showPayInfo as an RxJava Action1 bound to one activity, so each emitted
 * PayInfoWrapper is handed to the activity for display. create returns a new instance on every
 * call.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.PayInfoWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PayInfoAction implements Action1  {public static ChangeQuickRedirect quickRedirect;

	private final CashierActivity activity;

	public PayInfoAction(CashierActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(CashierActivity activity) { if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "e253174cf5e213f106627169893714b7", 4611686018427387904L, new Class[]{CashierActivity.class}, Action1.class)) {return (Action1)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "e253174cf5e213f106627169893714b7", new Class[]{CashierActivity.class}, Action1.class);} return new PayInfoAction(activity);
	}

	/**
	 * A value that is neither a PayInfoWrapper nor null throws ClassCastException at the cast.
	 * When the patch hook claims the call, showPayInfo is skipped.
	 */
	@Override public void call(Object o) { if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "92d4fdb21f8e2d04c3a5cc03dd60af4e", 4611686018427387904L, new Class[]{Object.class}, void.class)) {PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "92d4fdb21f8e2d04c3a5cc03dd60af4e", new Class[]{Object.class}, void.class);} else {
		activity.showPayInfo((PayInfoWrapper) o);}
	}
}
