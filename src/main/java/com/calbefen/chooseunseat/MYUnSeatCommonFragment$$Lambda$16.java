/*
 * Forwards price-list results to MYUnSeatCommonFragment. lambdaFactory$ binds a fragment into a
 * fresh Action1. call casts each emitted Object to MYUnSeatPriceListResponse and passes it with
 * that fragment to the static _lambda$loadPrices$265. Each method first checks PatchProxy and
 * defers to accessDispatch when a redirect is supported.
 */
package com.calbefen.chooseunseat;

import com.calbefen.model.show.MYUnSeatPriceListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$16 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor and read on every call, so one wrapper serves exactly one fragment.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$16(MYUnSeatCommonFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment fragment) {
        // A supported redirect returns its own Action1 and bypasses construction.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "33e2cf0852924b199c279b9bba918466", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "33e2cf0852924b199c279b9bba918466", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$16(fragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "8e46d86542dc40fa97305cfc3760b312", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "8e46d86542dc40fa97305cfc3760b312", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast assumes a MYUnSeatPriceListResponse; any other item throws ClassCastException
        // before reaching the fragment.
        MYUnSeatCommonFragment._lambda$loadPrices$265(this.arg$1, (MYUnSeatPriceListResponse) obj);
    }
}
