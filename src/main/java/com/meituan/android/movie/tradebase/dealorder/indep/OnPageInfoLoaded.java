/*
 * Adapts a DealOrderPresenter to rx Action1 so that each MovieDealOrderPageInfo a stream emits is
 * handed, with the presenter, to the static showPageInfo.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnPageInfoLoaded implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured by the constructor and never reassigned; it is the first argument of every
     * showPageInfo call.
     */
    private final DealOrderPresenter presenter;

    public OnPageInfoLoaded(final DealOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A PatchProxy redirect supplies the result when one is supported; otherwise a new adapter
     * wraps the presenter.
     */
    public static rx.functions.Action1 create(final DealOrderPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "f24c517a7491df83245ae9256d4dea67", 4611686018427387904L, new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "f24c517a7491df83245ae9256d4dea67", new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class) : new OnPageInfoLoaded(presenter);
    }

    @Override
    public void call(final Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "289314220603835fcd24dc6810f2b975", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "289314220603835fcd24dc6810f2b975", new Class[]{Object.class}, void.class);
        } else {
            // The value is cast before the call: a value of another type throws
            // ClassCastException, while null passes through to showPageInfo unchanged.
            DealOrderPresenter.showPageInfo(presenter, (MovieDealOrderPageInfo) value);
        }
    }
}
