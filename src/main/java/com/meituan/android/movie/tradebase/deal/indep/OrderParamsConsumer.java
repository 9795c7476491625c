/*
 * Action1 that takes each DealOrderParams from an RxJava 1 stream and calls
 * DealOrderActivityPresenter.requestPreOrder with it and the presenter bound at construction.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderParamsConsumer implements rx.functions.Action1 {
    /**
     * Static hook shared by all instances; a patch registered here can replace create or call.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Needed because requestPreOrder is static and gets its presenter only as an argument.
     */
    private final DealOrderActivityPresenter owner;

    public OrderParamsConsumer(DealOrderActivityPresenter dealOrderActivityPresenter) {
        this.owner = dealOrderActivityPresenter;
    }

    public static rx.functions.Action1 create(DealOrderActivityPresenter dealOrderActivityPresenter) {
        // Returns a new consumer per presenter unless a patch answers first.
        return PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "43f4f60bc0250fd13027791ebcac31d4", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "43f4f60bc0250fd13027791ebcac31d4", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) : new OrderParamsConsumer(dealOrderActivityPresenter);
    }

    @Override
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "61e331753e0a421e9a5e30b82bce8e4d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "61e331753e0a421e9a5e30b82bce8e4d", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        DealOrderActivityPresenter.requestPreOrder(this.owner, (DealOrderParams) obj);
    }
}
