/*
 * Turns each Integer item of an RxJava 1 stream into the result of
 * DealOrderActivityPresenter.buildQuantityParams for the bound presenter.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IntegerDealMapper implements rx.functions.Func1 {
    /**
     * Static patch hook read at the start of create and call.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Supplies the presenter that the static builder needs, because Func1 passes only the item.
     */
    private final DealOrderActivityPresenter owner;

    public IntegerDealMapper(DealOrderActivityPresenter dealOrderActivityPresenter) {
        this.owner = dealOrderActivityPresenter;
    }

    public static rx.functions.Func1 create(DealOrderActivityPresenter dealOrderActivityPresenter) {
        // Returns a new mapper for the presenter unless a patch supplies one.
        return PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "6832849c3d509b0ed9ca386e61dfb8f5", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "6832849c3d509b0ed9ca386e61dfb8f5", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Func1.class) : new IntegerDealMapper(dealOrderActivityPresenter);
    }

    @Override
    public final Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "5fa1645e9b5d0d3a18edfc6d57167b08", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "5fa1645e9b5d0d3a18edfc6d57167b08", new Class[]{Object.class}, Object.class);
        }
        return DealOrderActivityPresenter.buildQuantityParams(this.owner, (Integer) obj);
    }
}
