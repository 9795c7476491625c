/*
 * Wraps CashierActivity.loadPayInfo as an RxJava Func1, binding the activity when the function is
 * created so a stream of String values can be mapped through it. Each call casts its input to
 * String and passes it on together with the stored activity.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ActivityStringFunc implements Func1  {public static ChangeQuickRedirect quickRedirect;

	private final CashierActivity activity;

	public ActivityStringFunc(CashierActivity activity) {
		this.activity = activity;
	}

	public static Func1 create(CashierActivity activity) { if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "d52d8a15f546c338b35d834dd07e564f", 4611686018427387904L, new Class[]{CashierActivity.class}, Func1.class)) {return (Func1)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "d52d8a15f546c338b35d834dd07e564f", new Class[]{CashierActivity.class}, Func1.class);} return new ActivityStringFunc(
				activity);
	}

	/**
	 * A value that is not a String fails the cast with ClassCastException. When the patch hook
	 * claims the call, the dispatch result is returned in place of loadPayInfo's result.
	 */
	@Override public Object call(Object o) { if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "a5a9944d345df51bce5dc8461b752ff0", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {return PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "a5a9944d345df51bce5dc8461b752ff0", new Class[]{Object.class}, Object.class);} return CashierActivity.loadPayInfo(activity, (String) o);
	}
}
