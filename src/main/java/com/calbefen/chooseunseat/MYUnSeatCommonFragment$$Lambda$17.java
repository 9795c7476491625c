/*
 * Error path for the price-list request. call casts its argument to Throwable and forwards it with
 * the captured fragment to the static _lambda$loadPrices$266. lambdaFactory$ makes a new wrapper
 * each time it runs. PatchProxy may intercept either method when it reports a redirect.
 */
package com.calbefen.chooseunseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$17 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment bound at construction, always the first argument passed on.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$17(MYUnSeatCommonFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment fragment) {
        // When isSupport is true, the returned Action1 comes from accessDispatch and no wrapper is
        // built.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "80f110150adee8fe78f8af778eca6d4d", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "80f110150adee8fe78f8af778eca6d4d", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$17(fragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "85358319af9be9cb0cddbd9aa12d5870", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "85358319af9be9cb0cddbd9aa12d5870", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Anything other than a Throwable makes this cast throw ClassCastException.
        MYUnSeatCommonFragment._lambda$loadPrices$266(this.arg$1, (Throwable) obj);
    }
}
