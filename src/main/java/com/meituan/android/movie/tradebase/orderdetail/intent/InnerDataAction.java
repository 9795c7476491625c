/*
 * Action1 that hands each emitted OrderDetailPresenter.DealListResult, with the stored presenter,
 * to the static OrderDetailPresenter.showDeals. create wraps a presenter in a new instance. create
 * and call consult PatchProxy first and run dispatched code instead when it reports support.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class InnerDataAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public InnerDataAction(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Action1 create(OrderDetailPresenter orderDetailPresenter) {
        return PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "7a8287d939b4ee724da7137419c3f15f", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "7a8287d939b4ee724da7137419c3f15f", new Class[]{OrderDetailPresenter.class}, Action1.class) : new InnerDataAction(orderDetailPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "48b3aea2b28dd2265b33d242d092d72b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "48b3aea2b28dd2265b33d242d092d72b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // DealListMapper receives a raw MovieDealList, but this action expects the
            // DealListResult type; an element of any other type throws ClassCastException at this
            // cast.
            OrderDetailPresenter.showDeals(this.presenter, (OrderDetailPresenter.DealListResult) obj);
        }
    }
}
