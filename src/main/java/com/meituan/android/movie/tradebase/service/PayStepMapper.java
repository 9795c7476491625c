/*
 * Produces a mapper that turns each emitted String into the result of
 * MoviePayOrderService.requestPaySingleOrder, passing along a service and MoviePayParams fixed at
 * creation. The factory of returns a new instance per call. Both it and call yield to a PatchProxy
 * dispatch whenever a patch is registered.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RxJava function that binds a service and a MoviePayParams value, then maps each emitted String
 * through MoviePayOrderService.requestPaySingleOrder.
 */
public final class PayStepMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both fields are final and set only in the constructor, so every emitted string is paired
     * with the same service and params.
     */
    private final MoviePayOrderService.MoviePayParams step;
    private final MoviePayOrderService payService;

    public PayStepMapper(MoviePayOrderService payService, MoviePayOrderService.MoviePayParams step) {
        this.payService = payService;
        this.step = step;
    }

    public static rx.functions.Func1 of(MoviePayOrderService payService, MoviePayOrderService.MoviePayParams step) {
        // Unpatched, each call builds a distinct mapper, and no instance is cached.
        return PatchProxy.isSupport(new Object[]{payService, step}, null, patchRedirect, true, "9c99cf885f86156c4f7f9dcaf383bb78", 4611686018427387904L, new Class[]{MoviePayOrderService.class, MoviePayOrderService.MoviePayParams.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payService, step}, null, patchRedirect, true, "9c99cf885f86156c4f7f9dcaf383bb78", new Class[]{MoviePayOrderService.class, MoviePayOrderService.MoviePayParams.class}, rx.functions.Func1.class) : new PayStepMapper(payService, step);
    }

    @Override
    public Object call(Object x) {
        // Non-String items throw ClassCastException; null reaches requestPaySingleOrder as null.
        return PatchProxy.isSupport(new Object[]{x}, this, patchRedirect, false, "6e6ffbd2fa45b8325333aef44b2bf7b8", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{x}, this, patchRedirect, false, "6e6ffbd2fa45b8325333aef44b2bf7b8", new Class[]{Object.class}, Object.class) : MoviePayOrderService.requestPaySingleOrder(this.payService, this.step, (String) x);
    }
}
