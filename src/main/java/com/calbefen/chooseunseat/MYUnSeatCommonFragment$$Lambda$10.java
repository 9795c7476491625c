/*
 * Wraps a MYUnSeatCommonFragment as an rx Action1 for errors. call casts its argument to Throwable
 * and hands it, with the fragment, to the static _lambda$loadQueryOrderLimit$259. lambdaFactory$
 * builds a fresh wrapper on each call. Both methods defer to PatchProxy whenever it reports a
 * redirect.
 */
package com.calbefen.chooseunseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$10 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured at construction, this is the first argument of every forwarded call.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$10(MYUnSeatCommonFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment fragment) {
        // If a redirect is supported, the Action1 comes from accessDispatch instead of a new
        // wrapper.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "9ef3e8d52e2c6de7fa18dcfb5195e779", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "9ef3e8d52e2c6de7fa18dcfb5195e779", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$10(fragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c003df7701f44b7aeaed92f9a9783aa8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c003df7701f44b7aeaed92f9a9783aa8", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The raw Action1 receives Object, so this cast expects only a Throwable; any other type
        // throws ClassCastException before the fragment sees it.
        MYUnSeatCommonFragment._lambda$loadQueryOrderLimit$259(this.arg$1, (Throwable) obj);
    }
}
