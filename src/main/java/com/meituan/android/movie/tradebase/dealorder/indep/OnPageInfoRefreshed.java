/*
 * Adapts a DealOrderPresenter to rx Action1 so that each MovieDealOrderPageInfo a stream emits
 * goes to the static showRefreshInfo; it has the same shape as OnPageInfoLoaded and differs only
 * in that target method.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnPageInfoRefreshed implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held for the adapter's lifetime and passed as the first argument to showRefreshInfo.
     */
    private final DealOrderPresenter presenter;

    public OnPageInfoRefreshed(final DealOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Creates a new adapter per call unless PatchProxy supports a redirect for this static
     * factory.
     */
    public static rx.functions.Action1 create(final DealOrderPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "7442263d53d8336be840f9397e6a879d", 4611686018427387904L, new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "7442263d53d8336be840f9397e6a879d", new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class) : new OnPageInfoRefreshed(presenter);
    }

    @Override
    public void call(final Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "5d297f124daa9e227bb7ff9897288a1d", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "5d297f124daa9e227bb7ff9897288a1d", new Class[]{Object.class}, void.class);
        } else {
            // A value that is not a MovieDealOrderPageInfo throws ClassCastException here; null
            // reaches showRefreshInfo as null.
            DealOrderPresenter.showRefreshInfo(presenter, (MovieDealOrderPageInfo) value);
        }
    }
}
