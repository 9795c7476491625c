/*
 * Error counterpart of the fetch-ticket-method wrapper. call casts the incoming Object to
 * Throwable and forwards it, with the captured fragment, to the static
 * _lambda$getFetchTicketMethods$261. lambdaFactory$ returns a new instance unless PatchProxy
 * reports a redirect, and call likewise dispatches through PatchProxy first when one applies.
 */
package com.calbefen.chooseunseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$12 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment captured for this wrapper, passed as the first argument each time call runs.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$12(MYUnSeatCommonFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment fragment) {
        // When isSupport holds, accessDispatch's result is returned and the constructor below is
        // not run.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "828992683ac8bf155e8f6c1a06324f01", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "828992683ac8bf155e8f6c1a06324f01", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$12(fragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "06f672171fac48b960bc237336a7a162", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "06f672171fac48b960bc237336a7a162", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast expects a Throwable; anything else throws ClassCastException here.
        MYUnSeatCommonFragment._lambda$getFetchTicketMethods$261(this.arg$1, (Throwable) obj);
    }
}
