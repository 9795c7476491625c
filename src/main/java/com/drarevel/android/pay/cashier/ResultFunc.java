/*
 * Stateless RxJava Func1 that passes each Result through CashierService.requireSuccess and returns
 * what that method returns. The static initializer builds a single instance, and getInstance
 * shares it with every caller.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ResultFunc implements Func1  {public static ChangeQuickRedirect quickRedirect;


	private static ResultFunc instance;

	static {
		// If the patch hook claims this initializer, instance stays null, and getInstance then
		// returns null unless that call is claimed too.
		if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "c23d4ffc1835f9383a676503f38e202d", 4611686018427387904L, new Class[0], Void.TYPE)) {PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "c23d4ffc1835f9383a676503f38e202d", new Class[0], Void.TYPE);} else
			instance = new ResultFunc();
	}

	public static Func1 getInstance() { if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "058065e37da0f4843bbc65c1048b2989", 4611686018427387904L, new Class[0], Func1.class)) {return (Func1)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "058065e37da0f4843bbc65c1048b2989", new Class[0], Func1.class);} else
		return instance;
	}

	/**
	 * Input that is not a Result throws ClassCastException at the cast.
	 */
	@Override public Object call(Object o) { if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "7ecf1d40017f7c6c37641bd44c81b4ea", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {return PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "7ecf1d40017f7c6c37641bd44c81b4ea", new Class[]{Object.class}, Object.class);} return CashierService.requireSuccess((Result) o);
	}
}
