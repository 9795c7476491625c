/*
 * Stateless Rx mapping function held as one shared instance. Its call method casts each delete
 * response item to SeatOrderDeleteResult and returns whatever the fragment's
 * invokeCheckDeleteSuccess derives from it. The static initializer creates that instance and
 * getInstance hands it out. PatchProxy is consulted before each of these steps and may take over.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeleteResultMapper implements rx.functions.Func1 {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Created once during class initialization; one object serves every caller because the mapper
	 * keeps no per-call state.
	 */
	private static DeleteResultMapper INSTANCE;

	static {
		if (PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, true, "68d1738508665a9be6e84791cdb6fb69", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, true, "68d1738508665a9be6e84791cdb6fb69", new Class[0], Void.TYPE);
		} else {
			INSTANCE = new DeleteResultMapper();
		}
	}

	/**
	 * Returns the shared INSTANCE rather than a new object, unless PatchProxy dispatches the call
	 * elsewhere.
	 */
	public static rx.functions.Func1 getInstance() {
		return PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, true, "cea8e7c6e281d518e5db784a81e81bac", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, true, "cea8e7c6e281d518e5db784a81e81bac", new Class[0], rx.functions.Func1.class) : INSTANCE;
	}

	@Override
	public Object call(Object deleteResult) {
		if (PatchProxy.isSupport(new Object[]{deleteResult}, this, changeQuickRedirect, false, "13ada8f852f046dddfe1c0311136beda", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
			return PatchProxy.accessDispatch(new Object[]{deleteResult}, this, changeQuickRedirect, false, "13ada8f852f046dddfe1c0311136beda", new Class[]{Object.class}, Object.class);
		}
		// An item of any other type fails the cast with ClassCastException before the fragment
		// method is reached.
		return SeatOrderListFragment.invokeCheckDeleteSuccess((SeatOrderDeleteResultWrapper.SeatOrderDeleteResult) deleteResult);
	}
}
