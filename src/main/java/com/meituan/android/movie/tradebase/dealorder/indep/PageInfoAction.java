/*
 * Adapts a DealOrderPresenter to an Rx Action1: each value it is called with is cast to
 * MovieDealOrderPageInfo and passed, together with the presenter, to DealOrderPresenter.showInfo.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageInfoAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; the same presenter receives every call.
     */
    private final DealOrderPresenter presenter;


    public PageInfoAction(DealOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Has the same effect as the constructor unless PatchProxy takes the call.
     */
    public static rx.functions.Action1 create(DealOrderPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "343ccbe966c26544599527a0dd45ab54", 4611686018427387904L, new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "343ccbe966c26544599527a0dd45ab54", new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class);
        }
        return new PageInfoAction(presenter);
    }

    @Override
    public void call(Object pageInfo) {
        if (PatchProxy.isSupport(new Object[]{pageInfo}, this, changeQuickRedirect, false, "03b0ee8f53b3cc9139a3dd0014608ae7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageInfo}, this, changeQuickRedirect, false, "03b0ee8f53b3cc9139a3dd0014608ae7", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Action1 is used raw here, so a non-null value of any other type throws
        // ClassCastException at this cast.
        DealOrderPresenter.showInfo(presenter, (MovieDealOrderPageInfo) pageInfo);
    }
}
