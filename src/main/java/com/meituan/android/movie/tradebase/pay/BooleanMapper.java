/*
 * Adapts a PayPresenter into an RxJava Func1 that maps each emitted Boolean to whatever
 * MoviePayActivity.resolveWithDiscountCard returns for that activity, so downstream operators see
 * that result instead of the flag. Both create and call defer to PatchProxy.accessDispatch when
 * PatchProxy.isSupport reports a redirect on quickRedirect.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * @this {@link PayPresenter}
 */
public final class BooleanMapper implements Func1 {

    public static ChangeQuickRedirect quickRedirect;
    private final PayPresenter handler;

    public BooleanMapper(PayPresenter handler) {
        this.handler = handler;
    }

    /**
     * Returns a fresh mapper on each call unless a patch supplies the Func1; a null presenter is
     * not rejected here.
     */
    public static Func1 create(PayPresenter handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, quickRedirect, true, "bda8298439eac0ac3d0ffa4c6dbb5f18", 4611686018427387904L, new Class[]{PayPresenter.class}, Func1.class)){
            return (Func1)PatchProxy.accessDispatch(new Object[]{handler}, null, quickRedirect, true, "bda8298439eac0ac3d0ffa4c6dbb5f18", new Class[]{PayPresenter.class}, Func1.class);
        }else {
            return new BooleanMapper(handler);
        }
    }

    @Override
    public Object call(Object o) {
        if(PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "6be06ba60a6cd437a1d4a2de5594771d", 4611686018427387904L, new Class[]{Object.class}, Object.class)){
            // Whatever the patch returns is used unchanged as the mapped value.
            return PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "6be06ba60a6cd437a1d4a2de5594771d", new Class[]{Object.class}, Object.class);
        }else {
            // The item must be a Boolean or null, else the cast throws before resolveWithDiscountCard is
            // reached.
            return MoviePayActivity.resolveWithDiscountCard((MoviePayActivity) handler, (Boolean) o);
        }
    }
}
