/*
 * Provides one shared RxJava Action1 that logs collect errors. The static initializer creates the
 * instance and getInstance returns it. call casts the error to Throwable and passes it to
 * MovieCinemaDetailActivity.accessDispatchCollectLogError. The action holds no state, so one
 * instance can be reused across subscriptions, and each method first lets a Robust patch take the
 * call.
 */
package com.calrevex.trade.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorHandlerAction implements Action1 {
    public static ChangeQuickRedirect redirect;
    private static ErrorHandlerAction instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "d17a0e792a66067681ee0dd7558134ad", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "d17a0e792a66067681ee0dd7558134ad", new Class[0], Void.TYPE);
        } else {
            instance = new ErrorHandlerAction();
        }
    }

    public static Action1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "fc7baa303dfed95a0de0cb4de0855b96", 4611686018427387904L, new Class[0], Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "fc7baa303dfed95a0de0cb4de0855b96", new Class[0], Action1.class);
        }
        return instance;
    }

    @Override
    public void call(Object error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, redirect, false, "0143fa657562e9a451320722d279873f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, redirect, false, "0143fa657562e9a451320722d279873f", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // An argument that is not a Throwable fails the cast with ClassCastException.
        MovieCinemaDetailActivity.accessDispatchCollectLogError((Throwable) error);
    }
}
