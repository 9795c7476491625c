/*
 * Error handler paired with the sales-plan wrapper. call casts the incoming Object to Throwable
 * and forwards it, together with the bound fragment, to the static _lambda$loadSalesPlan$269.
 * lambdaFactory$ returns a new wrapper per call. Both methods defer to PatchProxy whenever it
 * reports a redirect.
 */
package com.calbefen.chooseunseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$19 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; it is passed first on every forwarded error.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$19(MYUnSeatCommonFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment fragment) {
        // A supported redirect returns accessDispatch's Action1 instead of a new wrapper.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "204fb98cd7318a6a358b67cbf0b31251", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "204fb98cd7318a6a358b67cbf0b31251", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$19(fragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b27638e43bb4a96ab91c190a1ad52fbc", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b27638e43bb4a96ab91c190a1ad52fbc", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast requires a Throwable, so any other type throws ClassCastException here.
        MYUnSeatCommonFragment._lambda$loadSalesPlan$269(this.arg$1, (Throwable) obj);
    }
}
