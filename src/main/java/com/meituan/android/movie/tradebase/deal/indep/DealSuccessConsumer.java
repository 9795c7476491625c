/*
 * Success callback for an RxJava 1 stream of DealOrderParams, forwarding each item to
 * DealOrderActivityPresenter.onSubmitParams with the presenter bound at construction.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealSuccessConsumer implements rx.functions.Action1 {
    /**
     * Patch hook; when a patch claims a method, accessDispatch runs instead and the normal body is
     * skipped through the early return.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Lets a static presenter method be used as an Action1, which has no slot for the presenter.
     */
    private final DealOrderActivityPresenter owner;

    public DealSuccessConsumer(DealOrderActivityPresenter dealOrderActivityPresenter) {
        this.owner = dealOrderActivityPresenter;
    }

    public static rx.functions.Action1 create(DealOrderActivityPresenter dealOrderActivityPresenter) {
        // Builds a new consumer per call, so each subscription holds its own reference to the
        // presenter.
        return PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "82f5ac0e6c4059533f55960d483e48c9", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "82f5ac0e6c4059533f55960d483e48c9", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) : new DealSuccessConsumer(dealOrderActivityPresenter);
    }

    @Override
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "f8fd29f0ad28d9ae7ec066ef8f8ede6b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "f8fd29f0ad28d9ae7ec066ef8f8ede6b", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        DealOrderActivityPresenter.onSubmitParams(this.owner, (DealOrderParams) obj);
    }
}
