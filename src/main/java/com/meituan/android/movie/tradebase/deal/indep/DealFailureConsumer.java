/*
 * Wraps DealOrderActivityPresenter.onDealDetailError as an RxJava 1 Action1, so a stream's
 * Throwable reaches that static method together with the presenter held here.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealFailureConsumer implements rx.functions.Action1 {
    /**
     * Static hook checked before each method body; while no patch answers, the code below runs as
     * written.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Set once in the constructor and never reassigned, so every error this consumer sees goes to
     * the same presenter.
     */
    private final DealOrderActivityPresenter owner;

    public DealFailureConsumer(DealOrderActivityPresenter dealOrderActivityPresenter) {
        this.owner = dealOrderActivityPresenter;
    }

    public static rx.functions.Action1 create(DealOrderActivityPresenter dealOrderActivityPresenter) {
        return PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "2df990a05b2cb04a4e0dcb42a7a5037c", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "2df990a05b2cb04a4e0dcb42a7a5037c", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) : new DealFailureConsumer(dealOrderActivityPresenter);
    }

    @Override
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "2a14f6f4562319fed683681c635e17f6", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "2a14f6f4562319fed683681c635e17f6", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        DealOrderActivityPresenter.onDealDetailError(this.owner, (Throwable) obj);
    }
}
