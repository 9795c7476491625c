/*
 * RxJava 1 Action1 that hands each DealOrderParams item to
 * DealOrderActivityPresenter.onSubmitStart, passing along the presenter given at creation.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealUpdateConsumer implements rx.functions.Action1 {
    /**
     * Static patch hook checked at the entry of both create and call.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Held for the consumer's lifetime, so a subscription using it keeps the presenter reachable.
     */
    private final DealOrderActivityPresenter owner;

    public DealUpdateConsumer(DealOrderActivityPresenter dealOrderActivityPresenter) {
        this.owner = dealOrderActivityPresenter;
    }

    public static rx.functions.Action1 create(DealOrderActivityPresenter dealOrderActivityPresenter) {
        return PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "0490d51472d8d1e79685a30a69781aa0", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "0490d51472d8d1e79685a30a69781aa0", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) : new DealUpdateConsumer(dealOrderActivityPresenter);
    }

    @Override
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "085d7dfa050d038a76c7aeaca0dbfc92", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "085d7dfa050d038a76c7aeaca0dbfc92", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        DealOrderActivityPresenter.onSubmitStart(this.owner, (DealOrderParams) obj);
    }
}
