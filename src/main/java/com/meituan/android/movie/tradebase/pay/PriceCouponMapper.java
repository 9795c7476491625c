/*
 * Turns a PayPresenter into an RxJava Func1 mapping each MoviePriceActivityAndCoupon to the result
 * of MoviePayActivity.buildCouponIntent for that activity. Both the factory and call check
 * PatchProxy for a redirect before running their own code.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * @this {@link PayPresenter}
 */
public final class PriceCouponMapper implements Func1 {

    public static ChangeQuickRedirect quickRedirect;
    private final PayPresenter handler;

    public PriceCouponMapper(PayPresenter handler) {
        this.handler = handler;
    }

    /**
     * Without a redirect, a fresh mapper is created for each caller.
     */
    public static Func1 create(PayPresenter handler) {

        if(PatchProxy.isSupport(new Object[]{handler}, null, quickRedirect, true, "a80d07f11508d4f87a01e335d4f69ef4", 4611686018427387904L, new Class[]{PayPresenter.class}, Func1.class)){
            return (Func1)PatchProxy.accessDispatch(new Object[]{handler}, null, quickRedirect, true, "a80d07f11508d4f87a01e335d4f69ef4", new Class[]{PayPresenter.class}, Func1.class);
        }else {
            return new PriceCouponMapper(handler);
        }
    }

    @Override
    public Object call(Object o) {
        if(PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "18b0427bbdb9744984266bf199efcac0", 4611686018427387904L, new Class[]{Object.class}, Object.class)){
            return PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "18b0427bbdb9744984266bf199efcac0", new Class[]{Object.class}, Object.class);
        }else {
            // The presenter must be a MoviePayActivity and the item a MoviePriceActivityAndCoupon
            // or null; otherwise the casts throw ClassCastException before buildCouponIntent runs.
            return MoviePayActivity.buildCouponIntent((MoviePayActivity) handler, (MoviePriceActivityAndCoupon) o);
        }
    }
}
