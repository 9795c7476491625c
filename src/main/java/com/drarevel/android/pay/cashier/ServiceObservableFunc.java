/*
 * Plugs CashierService.applyResultChecker into RxJava's Observable.Transformer slot, so a stream
 * can be routed through the result check in a single compose step. Because the interface is used
 * as a raw type, the element types are not checked at compile time.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless adapter that passes an rx.Observable value to CashierService.applyResultChecker; one shared
 * instance serves all callers.
 */
public final class ServiceObservableFunc implements rx.Observable.Transformer  {public static ChangeQuickRedirect quickRedirect;


	/**
	 * Written only by the static initializer below; no other code in the class assigns it.
	 */
	private static ServiceObservableFunc instance;

	static {
		// When the patch hook claims class initialization, instance is left null, and getInstance
		// returns that null unless the hook also claims that call.
		if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "fed29ea266225aec1d9968a8911b070d", 4611686018427387904L, new Class[0], Void.TYPE)) {PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "fed29ea266225aec1d9968a8911b070d", new Class[0], Void.TYPE);} else
			instance = new ServiceObservableFunc();
	}

	/**
	 * Unless patched, this returns the same object on every call, so callers may cache it or
	 * compare it by reference.
	 */
	public static rx.Observable.Transformer getInstance() { if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "b3cc532e51b93a51494293ad9e66590d", 4611686018427387904L, new Class[0], rx.Observable.Transformer.class)) {return (rx.Observable.Transformer)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "b3cc532e51b93a51494293ad9e66590d", new Class[0], rx.Observable.Transformer.class);} else
		return instance;
	}

	/**
	 * The argument must be an rx.Observable or null; the cast throws otherwise.
	 */
	@Override public Object call(Object o) { if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "e489696525e0a7dd72abfa83226216f5", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {return PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "e489696525e0a7dd72abfa83226216f5", new Class[]{Object.class}, Object.class);} return CashierService.applyResultChecker((rx.Observable) o);
	}
}
