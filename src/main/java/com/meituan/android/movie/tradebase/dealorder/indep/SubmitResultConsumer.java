/*
 * Delivers each emitted MovieDealOrderSubmitResult to DealOrderPresenter.showSubmitResult, paired
 * with the presenter captured at construction. As in the factory, call asks PatchProxy first and
 * runs the patch's dispatch instead of its own body when one is supported.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubmitResultConsumer implements rx.functions.Action1 {


    public static ChangeQuickRedirect patchRedirect;

    /**
     * Held for the consumer's lifetime and passed as the first argument of showSubmitResult.
     */
    private final DealOrderPresenter presenter;

    public static rx.functions.Action1 create(DealOrderPresenter dealOrderPresenter) {
        if (PatchProxy.isSupport(new Object[]{dealOrderPresenter}, null, patchRedirect, true, "c841a3e884a9aff93449ff6ef1e15242", 4611686018427387904L, new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealOrderPresenter}, null, patchRedirect, true, "c841a3e884a9aff93449ff6ef1e15242", new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class);
        }
        // Each create call outside a patch builds a new consumer bound to the presenter it was
        // given.
        return new SubmitResultConsumer(dealOrderPresenter);
    }


    public SubmitResultConsumer(DealOrderPresenter dealOrderPresenter) {
        this.presenter = dealOrderPresenter;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "e91a12b696f7114ceae51777ea17b9cf", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "e91a12b696f7114ceae51777ea17b9cf", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value of another type fails the MovieDealOrderSubmitResult cast with
            // ClassCastException before the presenter is called.
            DealOrderPresenter.showSubmitResult(this.presenter, (MovieDealOrderSubmitResult) obj);
        }
    }

}
