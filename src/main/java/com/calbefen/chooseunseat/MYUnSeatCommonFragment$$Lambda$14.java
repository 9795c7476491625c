/*
 * Handles errors from the real-name limit request. call casts its argument to Throwable and passes
 * it with the bound fragment to the static _lambda$getRealNameLimit$263. Each lambdaFactory$ call
 * yields a new wrapper. Both methods hand control to PatchProxy when it reports support.
 */
package com.calbefen.chooseunseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$14 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment supplied at creation; every error this wrapper receives is forwarded along with
     * it.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$14(MYUnSeatCommonFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment fragment) {
        // With a redirect in place, this returns accessDispatch's Action1 instead of constructing
        // one.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "96b26feaef202734c955a37f1e367ae7", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "96b26feaef202734c955a37f1e367ae7", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$14(fragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1f4bbe021f69ec4f87a2fa7a7b7fa22c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1f4bbe021f69ec4f87a2fa7a7b7fa22c", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The raw Object must be a Throwable, otherwise this cast throws ClassCastException.
        MYUnSeatCommonFragment._lambda$getRealNameLimit$263(this.arg$1, (Throwable) obj);
    }
}
