/*
 * Wraps CashierActivity.submitPay as an RxJava Func1 bound to one activity. It maps each Void
 * trigger to whatever submitPay returns for that activity, and create makes a new instance per
 * call.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class SubmitPayFunc implements Func1  {public static ChangeQuickRedirect quickRedirect;

	private final CashierActivity activity;

	public SubmitPayFunc(CashierActivity activity) {
		this.activity = activity;
	}

	public static Func1 create(CashierActivity activity) { if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "571dc5ea1855ea94def6aa10c0b9a44c", 4611686018427387904L, new Class[]{CashierActivity.class}, Func1.class)) {return (Func1)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "571dc5ea1855ea94def6aa10c0b9a44c", new Class[]{CashierActivity.class}, Func1.class);} return new SubmitPayFunc(activity);
	}

	/**
	 * Only null survives the Void cast, so any other value throws ClassCastException. A claimed
	 * patch dispatch returns its own result in place of submitPay's.
	 */
	@Override public Object call(Object o) { if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "71cdc198bb15b91a7c5fefec2074f247", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {return PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "71cdc198bb15b91a7c5fefec2074f247", new Class[]{Object.class}, Object.class);} return CashierActivity.submitPay(activity, (Void) o);
	}
}
