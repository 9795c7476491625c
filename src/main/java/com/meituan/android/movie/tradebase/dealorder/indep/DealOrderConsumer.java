/*
 * Hands each emitted MovieDealOrder to DealOrderPresenter.payOrder, pairing it with the presenter
 * captured when the consumer was built. As in create, call consults PatchProxy before doing its
 * own work and defers to the patch when one is supported.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealOrderConsumer implements rx.functions.Action1 {


    public static ChangeQuickRedirect patchRedirect;

    /**
     * Final reference supplied by the constructor; payOrder receives it as its first argument.
     */
    private final DealOrderPresenter presenter;

    public static rx.functions.Action1 create(DealOrderPresenter dealOrderPresenter) {
        if (PatchProxy.isSupport(new Object[]{dealOrderPresenter}, null, patchRedirect, true, "fffbb378cb4bfe6094de20cfe63753f5", 4611686018427387904L, new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealOrderPresenter}, null, patchRedirect, true, "fffbb378cb4bfe6094de20cfe63753f5", new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class);
        }
        return new DealOrderConsumer(dealOrderPresenter);
    }


    public DealOrderConsumer(DealOrderPresenter dealOrderPresenter) {
        this.presenter = dealOrderPresenter;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "668b9d0e734821d1cd84529838096d29", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "668b9d0e734821d1cd84529838096d29", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Casting to MovieDealOrder here means an emission of any other type fails with
            // ClassCastException instead of reaching payOrder.
            DealOrderPresenter.payOrder(this.presenter, (MovieDealOrder) obj);
        }
    }

}
