/*
 * Gives a PayPresenter the shape of an RxJava Func1 that maps each MovieChosenDealsParams to
 * whatever MoviePayActivity.buildDealChangeIntent returns for that activity. The factory and call
 * each consult PatchProxy with quickRedirect before doing their own work.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * @this {@link PayPresenter}
 */
public final class ChosenDealsMapper implements Func1 {

    public static ChangeQuickRedirect quickRedirect;
    private final PayPresenter handler;

    public ChosenDealsMapper(PayPresenter handler) {
        this.handler = handler;
    }

    /**
     * Without a redirect, each call yields a new mapper bound to the given presenter.
     */
    public static Func1 create(PayPresenter handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, quickRedirect, true, "e786d3b792097a1fdfa7e73b61de42d2", 4611686018427387904L, new Class[]{PayPresenter.class}, Func1.class)){
            return (Func1)PatchProxy.accessDispatch(new Object[]{handler}, null, quickRedirect, true, "e786d3b792097a1fdfa7e73b61de42d2", new Class[]{PayPresenter.class}, Func1.class);
        }else {
            return new ChosenDealsMapper(handler);
        }
    }

    @Override
    public Object call(Object o) {

        // An active patch supplies the mapped value and buildDealChangeIntent does not run.
        if(PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "6062544997a2c62fd29c772a55d3f1e9", 4611686018427387904L, new Class[]{Object.class}, Object.class)){
            return PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "6062544997a2c62fd29c772a55d3f1e9", new Class[]{Object.class}, Object.class);
        }else {
            // Two casts guard this call: the presenter must be a MoviePayActivity and the item
            // must be a MovieChosenDealsParams or null, else ClassCastException is thrown.
            return MoviePayActivity.buildDealChangeIntent((MoviePayActivity) handler, (MovieChosenDealsParams) o);
        }
    }
}
