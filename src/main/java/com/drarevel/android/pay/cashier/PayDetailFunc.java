/*
 * Stateless RxJava Func1 that maps a PayDetailResult through CashierService.extractPaySuccess. The
 * static initializer creates one instance and getInstance hands it out, so callers share it.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.PayDetailResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PayDetailFunc implements Func1  {public static ChangeQuickRedirect quickRedirect;


	private static PayDetailFunc instance;

	static {
		// If the patch hook claims the static initializer, instance is never assigned, and
		// getInstance returns null unless that call is claimed as well.
		if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "d00d0e668f57a528ea2e5b902f235ac1", 4611686018427387904L, new Class[0], Void.TYPE)) {PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "d00d0e668f57a528ea2e5b902f235ac1", new Class[0], Void.TYPE);} else
			instance = new PayDetailFunc();
	}

	public static Func1 getInstance() { if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "5dc8f511d1a57739d94f322b83f392bf", 4611686018427387904L, new Class[0], Func1.class)) {return (Func1)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "5dc8f511d1a57739d94f322b83f392bf", new Class[0], Func1.class);} else
		return instance;
	}

	/**
	 * Input must be a PayDetailResult or null; anything else makes the cast throw
	 * ClassCastException.
	 */
	@Override public Object call(Object o) { if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "84000ff66aa085a2b64b7fc9133f746d", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {return PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "84000ff66aa085a2b64b7fc9133f746d", new Class[]{Object.class}, Object.class);} return CashierService.extractPaySuccess((PayDetailResult) o);
	}
}
