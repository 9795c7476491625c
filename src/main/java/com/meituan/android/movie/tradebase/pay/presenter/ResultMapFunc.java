/*
 * create pairs a Func1 with a SeatOrderPayPresenter, and call casts each element and defers to the
 * static buildDealOrderObservable. It returns whatever observable that builds, without subscribing
 * to it.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps each OrderRequest to the observable built by SeatOrderPayPresenter.buildDealOrderObservable. Its
 * result is meant for a flattening operator, not for direct emission.
 */
public final class ResultMapFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The presenter handed to buildDealOrderObservable on every call.
     */
    private final SeatOrderPayPresenter presenter;

    public ResultMapFunc(SeatOrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(SeatOrderPayPresenter payPresenter) {
        // When PatchProxy has a patch for this factory, its Func1 is returned and no ResultMapFunc
        // is constructed.
        if (PatchProxy.isSupport(new Object[]{payPresenter}, null, changeQuickRedirect, true, "50c0b36ba112c96d1012eed7809bfaf5", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, changeQuickRedirect, true, "50c0b36ba112c96d1012eed7809bfaf5", new Class[]{SeatOrderPayPresenter.class}, rx.functions.Func1.class);
        }
        return new ResultMapFunc(payPresenter);
    }

    @Override
    public Object call(Object obj) {
        // A patched call returns the patch's object, which then stands in for the observable from
        // buildDealOrderObservable.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "cee29a361c4a41cec820385de3a5d058", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "cee29a361c4a41cec820385de3a5d058", new Class[]{Object.class}, Object.class);
        }
        // The input must be a SeatOrderPayPresenter.OrderRequest. Any other element type fails with
        // ClassCastException.
        return SeatOrderPayPresenter.buildDealOrderObservable(this.presenter, (SeatOrderPayPresenter.OrderRequest) obj);
    }
}
