/*
 * RxJava 1 error callback that sends each Throwable to DealOrderActivityPresenter.onPreOrderError,
 * pairing it with the presenter captured when the consumer was built.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealSecondaryErrorConsumer implements rx.functions.Action1 {
    /**
     * Shared by all instances; a patch registered here can take over create or call.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Final reference supplied through create; the static target method gets it as its first
     * argument.
     */
    private final DealOrderActivityPresenter owner;

    public DealSecondaryErrorConsumer(DealOrderActivityPresenter dealOrderActivityPresenter) {
        this.owner = dealOrderActivityPresenter;
    }

    public static rx.functions.Action1 create(DealOrderActivityPresenter dealOrderActivityPresenter) {
        return PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "c94a03af64178e8eb4aaf7386dd167ac", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "c94a03af64178e8eb4aaf7386dd167ac", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) : new DealSecondaryErrorConsumer(dealOrderActivityPresenter);
    }

    @Override
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "a5d4b188efd61428619e148bb4465fbe", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "a5d4b188efd61428619e148bb4465fbe", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        DealOrderActivityPresenter.onPreOrderError(this.owner, (Throwable) obj);
    }
}
