/*
 * Wraps CashierActivity.hasPayInfo as an RxJava Func1 bound to one activity. It maps each Void
 * event to whatever hasPayInfo returns for that activity, and create builds a fresh instance per
 * call.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class HasPayInfoFunc implements Func1  {public static ChangeQuickRedirect quickRedirect;

	private final CashierActivity activity;

	public HasPayInfoFunc(CashierActivity activity) {
		this.activity = activity;
	}

	public static Func1 create(CashierActivity activity) { if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "7d16d2892fbe7021efda979a23b14653", 4611686018427387904L, new Class[]{CashierActivity.class}, Func1.class)) {return (Func1)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "7d16d2892fbe7021efda979a23b14653", new Class[]{CashierActivity.class}, Func1.class);} return new HasPayInfoFunc(activity);
	}

	/**
	 * The Void cast admits only null, so any other input throws ClassCastException. When the patch
	 * hook claims the call, its dispatch result replaces the hasPayInfo result.
	 */
	@Override public Object call(Object o) { if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "a351d741b220e7540370b3087a493758", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {return PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "a351d741b220e7540370b3087a493758", new Class[]{Object.class}, Object.class);} return CashierActivity.hasPayInfo(activity, (Void) o);
	}
}
