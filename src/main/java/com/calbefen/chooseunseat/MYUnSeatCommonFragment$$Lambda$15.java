/*
 * Supplies one shared Action1 that casts each emitted item to MYUnSeatSalesPlanChannelResponse and
 * hands it to the static MYUnSeatCommonFragment._lambda$getSalesPlanChannel$264. No fragment is
 * captured, so the static initializer builds a single instance. lambdaFactory$ returns that
 * instance on every call unless PatchProxy reports a redirect.
 */
package com.calbefen.chooseunseat;

import com.calbefen.model.show.MYUnSeatSalesPlanChannelResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$15 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the static block's else branch; if the static-block redirect applies, this
     * keeps its default null.
     */
    private static MYUnSeatCommonFragment$$Lambda$15 instance;

    static {
        // Runs once at class load, before any lambdaFactory$ call can read instance.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b8e34c3dcbfcfc1df38ad96b77502604", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b8e34c3dcbfcfc1df38ad96b77502604", new Class[0], Void.TYPE);
        } else {
            instance = new MYUnSeatCommonFragment$$Lambda$15();
        }
    }

    public static Action1 lambdaFactory$() {
        // Without a redirect, two subscriptions get the same object; sharing works because call
        // reads no fields of this.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "96d0d2448558628fa566747dc20f3d6e", 4611686018427387904L, new Class[0], Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "96d0d2448558628fa566747dc20f3d6e", new Class[0], Action1.class) : instance;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "badbae57de034339417bf530d0b7b422", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "badbae57de034339417bf530d0b7b422", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Only the emitted item is passed, with no fragment argument, unlike the fragment-bound
        // wrappers.
        MYUnSeatCommonFragment._lambda$getSalesPlanChannel$264((MYUnSeatSalesPlanChannelResponse) obj);
    }
}
