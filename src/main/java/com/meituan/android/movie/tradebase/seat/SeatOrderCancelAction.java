/*
 * Wraps a SeatSelectFragment as an RxJava Func1. Its call passes the Void input to the fragment's
 * static getPayOrderId and returns that result unchanged. create is the factory, and the fragment
 * reference is kept for the function's whole life.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class SeatOrderCancelAction implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatSelectFragment operation;

    public SeatOrderCancelAction(SeatSelectFragment operation) {
        this.operation = operation;
    }

    /**
     * Returns a new instance on every call unless a PatchProxy redirect supplies the result.
     */
    public static Func1 create(SeatSelectFragment operation) {
        if (PatchProxy.isSupport(new Object[]{operation}, null, changeQuickRedirect, true, "6da2ee4adc0931e020dff5b468817e69", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{operation}, null, changeQuickRedirect, true, "6da2ee4adc0931e020dff5b468817e69", new Class[]{SeatSelectFragment.class}, Func1.class);
        }
        return new SeatOrderCancelAction(operation);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b194fe9253cb194e105f178e85d15a1d", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b194fe9253cb194e105f178e85d15a1d", new Class[]{Object.class}, Object.class);
        }
        // Only null passes the cast, because Void has no instances; any other value throws
        // ClassCastException.
        return SeatSelectFragment.getPayOrderId(this.operation, (Void) obj);
    }
}
