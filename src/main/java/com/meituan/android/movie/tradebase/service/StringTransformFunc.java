/*
 * Binds a MoviePayOrderService and a MoviePayOrderService.MoviePayParams so that each String
 * emitted by an Rx stream can be turned into a call to MoviePayOrderService.requestPayMultiOrder.
 * The service and params are fixed at construction, and only the emitted string varies per item.
 * create builds a new instance per call, and each method first offers its work to a PatchProxy
 * patch through redirect.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringTransformFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Despite the field name, this holds the MoviePayParams object, which is passed as the second
     * argument of requestPayMultiOrder.
     */
    private final MoviePayOrderService.MoviePayParams converter;
    /**
     * The service instance, passed as the first argument of requestPayMultiOrder.
     */
    private final MoviePayOrderService source;

    public StringTransformFunc(MoviePayOrderService moviePayOrderService, MoviePayOrderService.MoviePayParams moviePayParams) {
        this.source = moviePayOrderService;
        this.converter = moviePayParams;
    }

    public static rx.functions.Func1 create(MoviePayOrderService moviePayOrderService, MoviePayOrderService.MoviePayParams moviePayParams) {
        return PatchProxy.isSupport(new Object[]{moviePayOrderService, moviePayParams}, null, redirect, true, "a2708dec874a86e0fa2a4347e5256237", 4611686018427387904L, new Class[]{MoviePayOrderService.class, MoviePayOrderService.MoviePayParams.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{moviePayOrderService, moviePayParams}, null, redirect, true, "a2708dec874a86e0fa2a4347e5256237", new Class[]{MoviePayOrderService.class, MoviePayOrderService.MoviePayParams.class}, rx.functions.Func1.class) : new StringTransformFunc(moviePayOrderService, moviePayParams);
    }

    @Override
    public Object call(Object obj) {
        // The input must be a String or the cast throws ClassCastException. The helper's return
        // value becomes the mapped item, so a flatMap caller receives whatever
        // requestPayMultiOrder produces.
        return PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "d3412115b2599fc6fc43047ab3afd80e", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "d3412115b2599fc6fc43047ab3afd80e", new Class[]{Object.class}, Object.class) : MoviePayOrderService.requestPayMultiOrder(this.source, this.converter, (String) obj);
    }
}
